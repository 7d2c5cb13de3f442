/*
 * Shows one map of level buttons at a time, built from the levels layer of a Tiled file, and turns
 * a touch on an unlocked button into a level start. moveToMap rebuilds the group and records the
 * order in MapOrder. showLocks picks each button's image from the history level, both when the map
 * is built and on every frame. touchDown hit-tests the stage, spends a life through PlayDb, then
 * hands the screen to GameManager.
 */
package com.zensalix.supermaxbro.resource;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.zensalix.supermaxbro.actor.widget.ButtonActor;
import com.zensalix.supermaxbro.actor.widget.ImageActor;
import com.zensalix.supermaxbro.game.GameManager;
import com.zensalix.supermaxbro.screen.GameScreen;
import com.zensalix.supermaxbro.stage.BuyLifeStage;
import com.zensalix.supermaxbro.stage.StackStage;
import com.zensalix.supermaxbro.support.PlayDb;

/**
 * The level map: a button per level of map/map{N}.tmx (layer levels, objects named by level),
 * locked above the history level. Starting a level takes a life; with none, BuyLifeStage opens.
 */
public class MapStage extends StackStage {
	private Group map;
	private final Array<ButtonActor> levels = new Array<ButtonActor>();

	public MapStage() {
		setAttribute(INPUT);
		setAttribute(BACK);
		moveToMap(MapOrder.getInstance().currentMapOrder, false);
	}

	/**
	 * Shows map order; animate slides it in from the right.
	 */
	public void moveToMap(int order, boolean animate) {
		MapOrder.getInstance().currentMapOrder = order;
		NewAssetsManager am = NewAssetsManager.getInstance();
		if (map != null) {
			// The outgoing map slides off to the left and removes itself, whether or not the new
			// map animates in.
			map.addAction(Actions.sequence(Actions.moveBy(-800, 0, 0.4f), Actions.removeActor()));
		}
		map = new Group();
		map.addActor(new ImageActor(am.getTextureRegion(TexturePath.mapBg), "bg", 0, 0, 800, 480));
		levels.clear();
		TiledMap tiledMap = new TmxMapLoader().load("map/map" + order + ".tmx");
		for (MapObject object : tiledMap.getLayers().get("levels").getObjects()) {
			Rectangle r = ((RectangleMapObject) object).getRectangle();
			ButtonActor button = new ButtonActor(am.getTextureRegion(TexturePath.levelBtn), object.getName(), r);
			levels.add(button);
			map.addActor(button);
			String number = object.getName();
			// The digits are centred on the button. For "12", i=0 puts the first glyph at
			// centre-24 and i=1 puts the second at centre, so two 24-wide glyphs span 48; a single
			// digit sits at centre-12. The name must be all digits, because charAt minus '0'
			// indexes the digit regions.
			for (int i = 0; i < number.length(); i++) {
				ImageActor digit = new ImageActor(am.getTextureRegionArray(TexturePath.digit_array).get(number.charAt(i) - '0'),
						"digit", r.x + r.width / 2 + (i * 2 - number.length()) * 12, r.y + r.height / 2 - 18, 24, 36);
				// Lets touches pass through the digit to the button beneath it in hit.
				digit.setTouchable(Touchable.disabled);
				map.addActor(digit);
			}
		}
		// Only the rectangles and names are kept, so the Tiled map is freed right away.
		tiledMap.dispose();
		if (animate) {
			map.setX(800);
			map.addAction(Actions.moveTo(0, 0, 0.4f));
		}
		addActor(map);
		showLocks();
	}

	/**
	 * Follows the history level: a level above it shows locked.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		// Checking on every frame lets a raised history level unlock buttons without rebuilding
		// the map.
		showLocks();
	}

	private void showLocks() {
		for (ButtonActor button : levels) {
			button.setRegion(NewAssetsManager.getInstance().getTextureRegion(
					level(button) <= MapOrder.getInstance().getHistLevel() ? TexturePath.levelBtn : TexturePath.levelLocked));
		}
	}

	private int level(ButtonActor button) {
		// Throws NumberFormatException if a map object's name is not a number.
		return Integer.parseInt(button.tag);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector2 t = screenToStageCoordinates(new Vector2(screenX, screenY));
		Actor a = hit(t.x, t.y, true);
		if (a instanceof ButtonActor && level((ButtonActor) a) <= MapOrder.getInstance().getHistLevel()) {
			if (PlayDb.getInstance().consumeLife()) {
				GameManager.getInstance().startLevel((GameScreen) getScreen(), level((ButtonActor) a));
			} else {
				getScreen().createStage(BuyLifeStage.class).install();
			}
		}
		// Every touch is reported as handled, including touches on locked buttons or on empty
		// space.
		return true;
	}
}
