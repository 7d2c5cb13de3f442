/*
 * Builds the end-of-level and pause boards from two Tiled maps and keeps their pieces in lookup
 * maps, keyed by object name or board type. configBoard must run before toggleBoard, because it
 * fills the shared group and records the board type that toggleBoard, showMe and the button
 * handler branch on. Showing the board slides the group up 80 units. On end boards it then plays a
 * result sound, counts the coin digits up on a timer task and stamps the title. Touches are
 * unprojected into the stretched 800x480 viewport and hit-tested, and any ButtonActor hit is
 * dispatched by its tag.
 */
package com.zensalix.supermaxbro.stage;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.objects.TextureMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.zensalix.supermaxbro.actor.widget.ButtonActor;
import com.zensalix.supermaxbro.actor.widget.ImageActor;
import com.zensalix.supermaxbro.game.GameManager;
import com.zensalix.supermaxbro.screen.GameScreen;
import com.zensalix.supermaxbro.support.AdProvider;
import com.zensalix.supermaxbro.support.AdService;
import com.zensalix.supermaxbro.support.PlayDb;
import com.zensalix.supermaxbro.support.ShakeActions;
import com.zensalix.supermaxbro.support.SoundManager;
import com.zensalix.supermaxbro.resource.MapOrder;
import com.zensalix.supermaxbro.resource.MapRegistry;
import com.zensalix.supermaxbro.resource.MapStage;
import com.zensalix.supermaxbro.resource.NewAssetsManager;
import com.zensalix.supermaxbro.resource.TexturePath;

import java.util.HashMap;

public class BoardStage extends StackStage {
	private static final int VIEWPORT_WIDTH = 800;
	private static final int VIEWPORT_HEIGHT = 480;

	/**
	 * Picks the title and the button set: the pause board uses the pause map's buttons, while the
	 * other two share the end map's buttons, coin bar and digits.
	 */
	enum BOARD_TYPE {
		BOARD_TRYAGAIN, BOARD_COMPLETE, BOARD_PAUSE
	}

	private OrthographicCamera camera;
	private BOARD_TYPE boardType;
	private Group boardTable;
	/**
	 * Pause title comes from the pause map, and the complete and try-again titles come from the
	 * end map's widget layer; configBoard never adds a title, toggleBoard does.
	 */
	private HashMap<BOARD_TYPE, ImageActor> titles;
	private HashMap<String, ImageActor> elements;
	/**
	 * Keyed by map object name, except the pause map's "mapguide", which is stored under
	 * "mapguide_pause" and looked up under that key in configBoard.
	 */
	private HashMap<String, ButtonActor> buttons;
	/**
	 * Filled in the widget layer's iteration order; updateScreenDigits writes by index, so entry 0
	 * receives the most significant of the four digits and at least four entries are needed.
	 */
	private Array<ImageActor> coinsNum;
	/**
	 * Indexed by digit value, 0 to 9, by updateScreenDigits.
	 */
	private Array<TextureAtlas.AtlasRegion> figures;
	/**
	 * Result sound from the last end board, kept so hiding the board can stop it.
	 */
	private Sound sfx;

	public BoardStage() {
		setAttribute(1);
		setAttribute(2);
		setAttribute(4);
		coinsNum = new Array<ImageActor>();
		elements = new HashMap<String, ImageActor>();
		buttons = new HashMap<String, ButtonActor>();
		titles = new HashMap<BOARD_TYPE, ImageActor>();
		// The collections above must already exist, because both loaders write into them.
		loadEndTiledMap();
		loadPauseTiledMap();
		boardTable = new Group();
		setupCamera();
	}

	private void setupCamera() {
		this.camera = new OrthographicCamera(800, 480);
		// Centring the camera at half the viewport puts world origin at the bottom-left, matching
		// the map coordinates; stretch scaling fills any screen and does not keep the aspect
		// ratio.
		this.camera.position.set(this.camera.viewportWidth / 2.0F, this.camera.viewportHeight / 2.0F, 0.0F);
		this.camera.update();
		this.setViewport(new ScalingViewport(Scaling.stretch, 800.0F, 480.0F, this.camera));
	}

	private void loadPauseTiledMap(){
		TmxMapLoader tilemapLoader = new TmxMapLoader();

		TiledMap tilemap = tilemapLoader.load("map/pause.tmx");
		NewAssetsManager assetsManager  = NewAssetsManager.getInstance();
		// Only the "buttons" layer is read, and objects with other names are skipped.
		for (MapObject mapObject : tilemap.getLayers().get("buttons").getObjects()) {
			Rectangle boundRect = getRect(mapObject);
			String mapObjectName = mapObject.getName();
			if ("pause".equals(mapObjectName)) {
				TextureRegion t = assetsManager.getTextureRegion(TexturePath.pauseString);
				titles.put(BOARD_TYPE.BOARD_PAUSE, new ImageActor(t, "PauseTitle", 
						boundRect.x, boundRect.y, boundRect.width, boundRect.height));
			} else if ("resume".equals(mapObjectName)) {
				TextureRegion t = assetsManager.getTextureRegion(TexturePath.resume);
				buttons.put(mapObjectName, new ButtonActor(t, "resumeButton", boundRect));
			} else if ("setting".equals(mapObjectName)) {
				TextureRegion t = assetsManager.getTextureRegion(TexturePath.settingBtn);
				buttons.put(mapObjectName, new ButtonActor(t, "settingButton", 
						boundRect.x, boundRect.y, boundRect.width, boundRect.height, null));
			}else if ("mapguide".equals(mapObjectName)) {
				TextureRegion t = assetsManager.getTextureRegion(TexturePath.end_MapButton);
				buttons.put("mapguide_pause", new ButtonActor(t, "MapButton", 
						boundRect.x, boundRect.y, boundRect.width, boundRect.height, null));
			}
		}
		
		
		// Disposed once its objects are read, since every texture used here comes from the assets
		// manager, not the map.
		tilemap.dispose();
	}
	
	private void loadEndTiledMap() {
		TmxMapLoader tilemapLoader = new TmxMapLoader();
		TiledMap tilemap = tilemapLoader.load("map/end.tmx");
		NewAssetsManager assetsManager  = NewAssetsManager.getInstance();
		
		// Loaded before the widget loop because each digit actor starts on figures.get(0).
		figures = assetsManager.getTextureRegionArray(TexturePath.digit_array);
		for (MapObject mapObject : tilemap.getLayers().get("background").getObjects()) {
			Rectangle boundRect = getRect(mapObject);
			String mapObjectName = mapObject.getName();
			if ("Board".equals(mapObjectName)) {
				elements.put(mapObjectName, new ImageActor(assetsManager.getTextureRegion(TexturePath.end_board), "Board", boundRect));
			} else if ("Shadow".equals(mapObjectName)) {
				// The shadow ignores its map rectangle and uses fixed bounds reaching far below
				// the board.
				elements.put(mapObjectName, new ImageActor(assetsManager.getTextureRegion(TexturePath.end_Shadow), "Shadow" ,-10.0F, -586.0F, 960.00006F, 576.0F));
			}
		}
		
		for (MapObject mapObject : tilemap.getLayers().get("widget").getObjects()) {
			Rectangle boundRect = getRect(mapObject);
			String mapObjectName = mapObject.getName();
			if ("Completed".equals(mapObjectName)) {
				TextureRegion t = assetsManager.getTextureRegion(TexturePath.end_Completed);
				titles.put(BOARD_TYPE.BOARD_COMPLETE, new ImageActor(t, "Completed", boundRect));
			} else if ("TryAgain".equals(mapObjectName)) {
				TextureRegion t = assetsManager.getTextureRegion(TexturePath.end_TryAgain);
				titles.put(BOARD_TYPE.BOARD_TRYAGAIN, new ImageActor(t, "TryAgain", boundRect));
			} else if ("CoinsBar".equals(mapObjectName)) {
				TextureRegion t = assetsManager.getTextureRegion(TexturePath.end_CoinsBar);
				elements.put(mapObjectName, new ImageActor(t, mapObjectName, boundRect));
			} else if ("MapButton".equals(mapObjectName)) {
				TextureRegion t = assetsManager.getTextureRegion(TexturePath.end_MapButton);
				buttons.put(mapObjectName, new ButtonActor(t, mapObjectName, boundRect));
			} else if ("ReplayButton".equals(mapObjectName)) {
				TextureRegion t = assetsManager.getTextureRegion(TexturePath.end_ReplayButton);
				buttons.put(mapObjectName, new ButtonActor(t, mapObjectName, boundRect));
			} else if ("ShopButton".equals(mapObjectName)) {
				// With ads removed, the button gets a texture loaded straight from file and the
				// tag "MapButton", so pressing it takes the MapButton branch of HUDButtonTouchDown
				// instead of opening the shop.
				if (PlayDb.getInstance().profile.removeAd){
					TextureRegion t = new TextureRegion(new Texture(Gdx.files.internal("tileset/end/ShopButton.png")));
					buttons.put(mapObjectName, new ButtonActor(t, "MapButton", boundRect));
				}else{
					TextureRegion t = assetsManager.getTextureRegion(TexturePath.end_ShopButton);
					buttons.put(mapObjectName, new ButtonActor(t, "ShopButton", boundRect));
				}
			} else if(mapObjectName.startsWith("digit")) {
				coinsNum.add(new ImageActor(figures.get(0), mapObjectName, boundRect));
			}
		}
		
		tilemap.dispose();
	}

	/**
	 * Reapplies the removeAd choice after construction by replacing the ShopButton entry with a
	 * new actor at the old bounds; it needs a ShopButton from the map, and the new actor appears
	 * only on the next configBoard, since boardTable still holds the old one.
	 */
	public void updateShopButton(){
		NewAssetsManager am = NewAssetsManager.getInstance();
		ButtonActor btn =  buttons.get("ShopButton");
		if (PlayDb.getInstance().profile.removeAd){
			// A button already tagged MapButton holds the file texture; it is kept, not loaded again.
			if ("MapButton".equals(btn.tag))
				return;
			TextureRegion t = new TextureRegion(new Texture(Gdx.files.internal("tileset/end/ShopButton.png")));
			buttons.put("ShopButton", new ButtonActor(t, "MapButton", btn.getBounds()));
		}else{
			TextureRegion t = am.getTextureRegion(TexturePath.end_ShopButton);
			buttons.put("ShopButton", new ButtonActor(t, "ShopButton", btn.getBounds()));
		}
	}
	
	public void configBoard(BOARD_TYPE type) {
		// Shadow and board are added first so they draw behind the buttons and digits.
		boardTable.clear();
		boardTable.addActor(elements.get("Shadow"));
		boardTable.addActor(elements.get("Board"));
		if (type == BOARD_TYPE.BOARD_PAUSE) {
			boardTable.addActor(buttons.get("mapguide_pause"));
			boardTable.addActor(buttons.get("resume"));
			boardTable.addActor(buttons.get("setting"));
		} else {
			boardTable.addActor(buttons.get("MapButton"));
			boardTable.addActor(buttons.get("ReplayButton"));
			boardTable.addActor(buttons.get("ShopButton"));
			boardTable.addActor(elements.get("CoinsBar"));
			for(ImageActor b: coinsNum)
				boardTable.addActor(b);
		}
		// toggleBoard, showMe and HUDButtonTouchDown read this later, so it must be set before
		// showing.
		boardType = type;
	}

	/**
	 * For RectangleMapObject objects, the returned rectangle is the object's own field, not a new one. Any other
	 * object type stops loading with an exception.
	 */
	private Rectangle getRect(MapObject mapObject) {
		Rectangle boundRect;
		if (mapObject instanceof RectangleMapObject) {
			 boundRect = ((RectangleMapObject) mapObject).getRectangle();
		} else if (mapObject instanceof TextureMapObject) {
			TextureMapObject rectObject = (TextureMapObject) mapObject;
			TextureRegion reg = rectObject.getTextureRegion();
			// Size is the region's pixel size, and the object's scale is not applied.
			boundRect = new Rectangle(rectObject.getX(),
					rectObject.getY(), reg.getRegionWidth(), reg.getRegionHeight());
		} else {
			throw new RuntimeException("unknown Object type");
		}
		
		return boundRect;
	}

	@Override
	public void showMe(){
		System.out.println("showMe");
		// An ad is shown only for the pause board, but beHidden hides ads for every type.
		if(boardType == BOARD_TYPE.BOARD_PAUSE){
			AdService.getInstance().showAd(AdProvider.AdPlacement.PAUSE);
		}
	}
	
	@Override
	public void beHidden(){
		System.out.println("beHidden");
		AdService.getInstance().hideAd();
	}
	
	/**
	 * With reverse set, both actions start at their targets and run back to the actor's current
	 * values. The icon appears at double size and half alpha, returns to normal over the given
	 * seconds, then shakes.
	 */
	private void stampIcon(Actor icon, float after) {
		ScaleToAction scale = new ScaleToAction();
		scale.setScale(2, 2);
		scale.setDuration(after);
		scale.setReverse(true);

		AlphaAction fade = new AlphaAction();
		fade.setAlpha(0.5F);
		fade.setDuration(after);
		fade.setReverse(true);

		ParallelAction p = Actions.action(ParallelAction.class);
		p.addAction(scale);
		p.addAction(fade);
		icon.addAction(Actions.sequence(p, ShakeActions.shakeAction(3, 2)));
	}

	private void updateScreenDigits(Array<ImageActor> digits, int[] screen) {
		// Each entry of screen must be 0 to 9, and screen must be no longer than digits.
		for (int i = 0; i < screen.length; i++) {
			digits.get(i).setRegion(figures.get(screen[i]));
		}
	}

	/**
	 * Counts the displayed coins up from 0 to GameManager's coin total, one step per interval.
	 */
	class CoinUpdater extends Timer.Task {
		private float seconds, elapsed;
		private int target_coins;
		private float interval;
		private Timer timer;
		private Runnable post_action;

		public float getSeconds() {
			return seconds;
		}

		public CoinUpdater(float bonus_statement_time, float shw) {
			// Each updater owns its own Timer, so clearing it in after() cancels only this count.
			this.timer = new Timer();
			this.interval = shw;
			this.target_coins = GameManager.getInstance().coins;
			// Duration scales with the total: 150 coins with 2 seconds per hundred gives 3
			// seconds, which is 30 ticks at 0.1.
			seconds = target_coins / 100f * bonus_statement_time;
			// Keeps seconds above zero for the division in run; with 0 coins it becomes 0.2
			// instead of 0.
			seconds = Math.max(seconds, 2.0f * shw);
		}

		@Override
		public void run() {
			// Clamping lets float drift still end on exactly seconds, so the equality check below
			// fires once.
			elapsed += interval;
			if (elapsed > seconds)
				elapsed = seconds;

			// Worked in double, the last tick gives exactly target_coins (in float, 15 floored to 14).
			int cur_coins = (int) Math.floor(target_coins * (double) elapsed / seconds);
			// Splits the count into four digits, most significant first, so 1234 gives {1,2,3,4};
			// only the lowest four decimal digits are shown, so 12345 gives {2,3,4,5}.
			int[] digits = new int[4];
			for (int i = 0; i < 4; i++) {
				int cur_digit = cur_coins % 10;
				digits[3 - i] = cur_digit;
				cur_coins = cur_coins / 10;
			}
			updateScreenDigits(coinsNum, digits);
			if (elapsed == seconds) {
				after();
			}
		}

		public void fire() {
			elapsed = 0f;
			// Ticks every interval until after() clears the timer.
			timer.scheduleTask(this, interval, interval);
		}

		public void setPostAction(Runnable r) {
			this.post_action = r;
		}

		protected void after() {
			timer.clear();
			if (post_action != null)
				post_action.run();
		}

	}

	/**
	 * Showing needs a group filled by configBoard; any other call takes the hiding branch.
	 */
	public void toggleBoard(boolean on) {

		if (on && boardTable.getChildren().size > 0 ) {
			// The group drops 80 units, and the action moves it back up by 80 over 0.6 s, so it
			// slides into place.
			boardTable.moveBy(0, -80);
			MoveByAction smooth2Mid = new MoveByAction();
			smooth2Mid.setAmount(0, 80);
			smooth2Mid.setDuration(0.6f);
			if (boardType == BOARD_TYPE.BOARD_PAUSE) {
				// The pause title is added at once, while end titles wait until after the slide.
				boardTable.addActor(titles.get(boardType));
				boardTable.addAction(smooth2Mid);
			} else {
				// Runs in order: slide, then sound and coin count, then title stamp. The count
				// runs on its own timer, so the stamp does not wait for it to finish.
				boardTable.addAction(Actions.sequence(smooth2Mid, new RunnableAction() {

					@Override
					public void run() {
						if (boardType == BOARD_TYPE.BOARD_COMPLETE) {
							sfx =SoundManager.getInstance().play("audio/win2.wav");
						} else if (boardType == BOARD_TYPE.BOARD_TRYAGAIN) {
							sfx =SoundManager.getInstance().play("audio/failed.wav");
						}
						CoinUpdater coinUpdater = new CoinUpdater(2f, 0.1f);
						coinUpdater.fire();
					}
				}, new RunnableAction() {
					@Override
					public void run() {

						ImageActor title = titles.get(boardType);
						boardTable.addActor(title);
						stampIcon(title, 0.5f);
					}

				}));
			}
			addActor(boardTable);
		} else {
			// Stops a result sound that may still be playing so it does not carry on after the
			// board closes.
			if (sfx != null) {
				sfx.stop();
				sfx = null;
			}
			boardTable.remove();
			back();
		}
	}
	
	/**
	 * Dispatches on the button's tag, not its map key, so a ShopButton tagged "MapButton" goes to
	 * the map. It always returns false.
	 */
	private boolean HUDButtonTouchDown(ButtonActor b) {
		GameManager gm = GameManager.getInstance();
		if (b == null) {
			System.out.println("b is null");
		} else {
			if (b.tag.equals("ShopButton")) {
				System.out.println("Shop Button Pressed");
				final GameScreen s = (GameScreen)getScreen();
				s.refreshShop();
			} else if (b.tag.equals("ReplayButton")) {
				AdService.getInstance().logMessage(AdService.getInstance().replay);
				System.out.println("Replay Button Pressed");
				toggleBoard(false);
				GameScreen screen = (GameScreen) getScreen();
				// With no lives left, two stages are popped and the buy-life stage is installed;
				// otherwise one life is consumed and the level and HUD are reset before
				// restarting.
				if (PlayDb.getInstance().playData.life < 1){
					screen.popStage();
					screen.popStage();
					
					screen.createStage(BuyLifeStage.class).install();
				}else{
					
					PlayDb.getInstance().consumeLife();
					screen.newLevelStage.reset();
					screen.hudStage.reset();
					GameManager.getInstance().restart();
				}
			} else if(b.tag.equals("MapButton")){
				backToMap();
				if (boardType == BOARD_TYPE.BOARD_COMPLETE) {
					// Assumes that after backToMap the top stage is the MapStage.
					MapStage mapStage = (MapStage) getScreen()
							.peekStage();
					// Finds which map holds the next level. The map stage moves only when that map
					// differs from the current one, and the hist level is recorded in both cases.
					final int _hist_level = GameManager.getInstance().getLevel() + 1;
					int _hist_map_level = MapOrder.getInstance().getMapOrder(_hist_level);
					System.out.println("map order is:"+_hist_map_level);
					
					if (MapRegistry.getInstance().hasMap(_hist_map_level)){
						if (_hist_map_level == MapOrder.getInstance().currentMapOrder){
							MapOrder.getInstance().setHistLevel(_hist_level);
						}else{
							mapStage.moveToMap(_hist_map_level, true);
							MapOrder.getInstance().setHistLevel(_hist_level);
						}
					}
				}
			} else if(b.tag.equals("resumeButton")) {
				gm.resume();
				toggleBoard(false);
				GameManager.getInstance().gameStage.resumeStage();
			} else if(b.tag.equals("settingButton")) {
				getScreen().createStage(SettingStage.class).install();
			}
		}
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		System.out.println("TouchDown on BoardStage");
		// Turns the y-down screen point into stage coordinates before hit-testing.
		Vector3 t = new Vector3(screenX, screenY, 0);
		getViewport().getCamera().unproject(t);
		Actor controlIcon = hit(t.x, t.y, true);

		if ((controlIcon != null) && (controlIcon instanceof ButtonActor)) {
			HUDButtonTouchDown((ButtonActor) controlIcon);
		}
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// 4 is the Android back key, 30 the B key
		if(keycode == 4 || keycode == 30){
			StackStage s = getScreen().peekStage();
			// Acts only when this board is on top of the stack, and consumes the key in that case.
			if(s != null && s instanceof BoardStage){
				backToMap();
				return true;
			}
		}
		return false;
	}
	
	private void backToMap(){
		getScreen();
		// toggleBoard(false) already calls back() once, so this path calls back() three times in
		// total.
		toggleBoard(false);
		back();
		back();
	}
	
}
