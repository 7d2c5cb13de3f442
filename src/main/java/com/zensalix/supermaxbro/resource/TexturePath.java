/*
 * Names the regions of the game atlas as string constants, so stages ask NewAssetsManager for a
 * region by a shared name rather than a repeated literal. A value must match an atlas region name
 * exactly, since the lookup goes by the string; the field names, with their mixed case, play no
 * part in it. Constants are grouped by the screen that draws them.
 */
package com.zensalix.supermaxbro.resource;

/**
 * Region names in the game atlas (atlas/game.atlas).
 */
public final class TexturePath {
	// end and pause boards
	public static final String end_board = "end_board";
	/**
	 * Field and value differ in case here and below; only the lowercase value reaches the atlas
	 * lookup.
	 */
	public static final String end_Shadow = "end_shadow";
	public static final String end_Completed = "end_completed";
	public static final String end_TryAgain = "end_tryagain";
	public static final String end_CoinsBar = "end_coinsbar";
	public static final String end_MapButton = "end_mapbutton";
	public static final String end_ReplayButton = "end_replaybutton";
	public static final String end_ShopButton = "end_shopbutton";
	public static final String pauseString = "pause_title";
	public static final String resume = "resume";
	public static final String settingBtn = "setting";
	// digits 0 to 9, one region each under this name
	public static final String digit_array = "digit";

	// coin shop and lives
	public static final String buyCoinBg = "buycoin_bg";
	/**
	 * Shared by BuyLifeStage and SettingStage, both of which place it at 510, 310 as a 40 by 40
	 * close control.
	 */
	public static final String closeBtn = "close";
	public static final String freeCoinVideo = "freecoin_video";
	public static final String freeCoinWall = "freecoin_wall";
	public static final String buyBtn = "buy";
	public static final String buyLifeBg = "buylife_bg";
	public static final String buyLifeBtn = "buylife";

	// menu, map and settings
	public static final String menuTitle = "menu_title";
	public static final String playBtn = "play";
	public static final String mapBg = "map_bg";
	public static final String levelBtn = "level";
	public static final String levelLocked = "level_locked";
	public static final String settingBg = "setting_bg";
	/**
	 * SettingStage shows the on or off region of each pair below to match the current Settings
	 * value, and swaps it after each toggle.
	 */
	public static final String soundOn = "sound_on";
	public static final String soundOff = "sound_off";
	public static final String musicOn = "music_on";
	public static final String musicOff = "music_off";
	public static final String vibrationOn = "vibration_on";
	public static final String vibrationOff = "vibration_off";

	// level intro and HUD
	public static final String levelTitle = "level_title";
	/**
	 * HUDStage uses these four as its controls and the two icons beside its coin and life digits.
	 */
	public static final String leftBtn = "left";
	public static final String rightBtn = "right";
	public static final String jumpBtn = "jump";
	public static final String pauseBtn = "pause_button";
	public static final String coinIcon = "coin_icon";
	public static final String lifeIcon = "life_icon";

	// level
	public static final String ground = "ground";
	/**
	 * GameStage draws ItemBrick map objects with this region, while Ground objects use ground and
	 * the Goal object uses goal.
	 */
	public static final String TileSet1_Brick = "brick";
	public static final String TileSet1_EmptyBox = "empty_box";
	public static final String lift = "lift";
	public static final String mace = "mace";
	public static final String goal = "goal";
	public static final String playerSmall = "player_small";
	public static final String playerBig = "player_big";
	public static final String coin = "coin";
	public static final String fish = "fish";
	public static final String axe = "axe";
	public static final String holyWater = "holy_water";
	public static final String vine = "vine";
}
