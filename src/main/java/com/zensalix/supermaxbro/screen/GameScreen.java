/*
 * Game screen built on the stage stack. The constructor creates the board stage and keeps it in
 * boardStage without pushing it, turns on back-key catching, and then installs the menu stage.
 * refreshShop refreshes the ads before it updates the board's shop button.
 */
package com.zensalix.supermaxbro.screen;

import com.badlogic.gdx.Gdx;
import com.zensalix.supermaxbro.stage.BoardStage;
import com.zensalix.supermaxbro.stage.HUDStage;
import com.zensalix.supermaxbro.stage.MenuStage;
import com.zensalix.supermaxbro.stage.NewLevelStage;
import com.zensalix.supermaxbro.support.AdService;

public class GameScreen extends StageScreen {

	public BoardStage boardStage;
	public HUDStage hudStage;
	public NewLevelStage newLevelStage;
	
	/**
	 * 构造BoardStage，并安装MenuStage
	 */
    public GameScreen() {
    		boardStage = (BoardStage) this.createStage(BoardStage.class);
        Gdx.input.setCatchBackKey(true);
        this.createStage(MenuStage.class).install();

    }

    public void refreshShop() {
        AdService adService = AdService.getInstance();
    	adService.refreshAds();
        boardStage.updateShopButton();
    }

    @Override
    public void show() {
        System.out.println("GameScreen show");
    }

    @Override
    public void hide() {

        System.out.println("GameScreen hide");
    }

    /**
     * Does not call super, so StageScreen's disposal of DisposableResource stages on pause, and
     * its restore on resume, do not run for this screen.
     */
    @Override
    public void pause() {
        System.out.println("GameScreen pause");
    }

    @Override
    public void resume() {
        System.out.println("GameScreen resume");

    }

}
