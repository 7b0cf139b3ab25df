/*
 * Holds the textures, nine-patches, fonts and label styles for the card-game screens as public
 * fields on one shared object, created lazily by getInstance. queueAssets registers the atlas and
 * eight bitmap fonts with a libGDX AssetManager. Once the manager has finished loading them, load
 * fetches them with get, slices regions out of them, loads the card sheet texture directly,
 * generates five FreeType fonts, builds the styles and sets loaded. unloadAssets releases the
 * queued paths and disposes what load built itself, but only while loaded is true. load also reads
 * regions and fonts from the GameAssets and UiSkin singletons, so their assets must be ready
 * first.
 */
package app.resources;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.tormevel.gamenongtrai.utils.ui.MyTextField;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.NinePatch;

import app.farm.MainGame;
import app.ui.layout.LayoutHelper;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class TlmnResources {
	/**
	 * The object getInstance returns; it is public, so code can also read or replace it directly.
	 */
	public static TlmnResources instance;

	/**
	 * Owned by the AssetManager, not by this class; unloadAssets releases it through the manager
	 * rather than disposing it.
	 */
	public TextureAtlas atlas;
	/**
	 * Becomes true only as load's last step and false at the end of unloadAssets. If load throws
	 * partway, it stays false and unloadAssets does nothing.
	 */
	public boolean loaded = false;

	public TextureRegion timerCircle, vietThongTin2, lineD;

	public BitmapFont font18, font24;
	public BitmapFont font20, font16;
	/**
	 * The fonts read with loader.get belong to the AssetManager. The fontAvo* fonts are generated
	 * in load from TTF files, so this class owns them and unloadAssets disposes them itself.
	 */
	public BitmapFont fontMoneyVang, fontDamBt, fontTahoma18Bold, fontAvoBold22, fontAvoBold25, fontAvo25, fontAvo20,
			fontAvo18, fontVang;
	public Label.LabelStyle labelStyle20, labelStyle24Yellow, labelStyleMoney, labelStyleTahoma, labelStyleAvo20,
			labelStyleVang;
	/** Same object as {@link #labelStyleAvo20}; the name SeatPanel uses. */
	public Label.LabelStyle labelStyle;
	/** Same object as the AVOBOLD 18 style load builds next to labelStyleAvo20 (its local labelStyleAvo18); the name SeatPanel uses. */
	public Label.LabelStyle smallLabelStyle;
	/** Same object as {@link #labelStyleTahoma}; the name BaseRoomScreen uses. */
	public Label.LabelStyle roomLabelStyle;

	public TextureRegion khungAvatarCasino, xoay, khungChat, khungTab, moiChoi, khungChatNhanh;
	/** Same object as {@link #khungTab}, the frame under the lobby tabs; the name LobbyScreen uses. */
	public TextureRegion listFrame;
	/**
	 * Built in load from UiSkin's tahoma22 font, white text, the GameAssets focus ring and two
	 * separate drawables over vietThongTin2. Its background then gets 10 units of left and right
	 * padding.
	 */
	public MyTextField.TextFieldStyle textFieldStyle;

	/**
	 * After load: cardFrames is 5 rows of 13 cells cut from the card sheet, and actionFrames is a
	 * 3 by 3 grid of the "action" region. ketQuaFrames is a 2 by 3 grid cut from GameAssets'
	 * transparentButton, with three cells replaced by atlas regions.
	 */
	public TextureRegion[][] cardFrames, actionFrames, ketQuaFrames;
	/**
	 * Every array here except cards is created once by its field initializer and filled in place
	 * by load. The alias fields below, initialised in textual order, capture these same array
	 * objects. If load assigned a new array to any of them, its aliases would keep pointing at the
	 * old, empty one. cards itself is replaced on every load and has no alias.
	 */
	public TextureRegion[] cards, tienCards = new TextureRegion[2], traloiButtons = new TextureRegion[2],
			damCards = new TextureRegion[2], tienIcons = new TextureRegion[7], damRanks = new TextureRegion[3],
			huongIcons1 = new TextureRegion[2], huongIcons2 = new TextureRegion[4],
			hoaHongIcons1 = new TextureRegion[2], hoaHongIcons2 = new TextureRegion[5],
			bomIcons1 = new TextureRegion[2], bomIcons2 = new TextureRegion[7], trungIcons1 = new TextureRegion[2],
			trungIcons2 = new TextureRegion[5];
	/** Same object as {@link #tienCards}; the name some callers use. */
	public TextureRegion[] effect1MoveFrames = tienCards;
	/** Same object as {@link #tienIcons}; the name some callers use. */
	public TextureRegion[] effect1HitFrames = tienIcons;
	/** Same object as {@link #damCards}; the name some callers use. */
	public TextureRegion[] effect2MoveFrames = damCards;
	/** Same object as {@link #damRanks}; the name some callers use. */
	public TextureRegion[] effect2HitFrames = damRanks;
	/** Same object as {@link #huongIcons1}; the name some callers use. */
	public TextureRegion[] effect3MoveFrames = huongIcons1;
	/** Same object as {@link #huongIcons2}; the name some callers use. */
	public TextureRegion[] effect3HitFrames = huongIcons2;
	/** Same object as {@link #hoaHongIcons1}; the name some callers use. */
	public TextureRegion[] effect4MoveFrames = hoaHongIcons1;
	/** Same object as {@link #hoaHongIcons2}; the name some callers use. */
	public TextureRegion[] effect4HitFrames = hoaHongIcons2;
	/** Same object as {@link #bomIcons1}; the name some callers use. */
	public TextureRegion[] effect5MoveFrames = bomIcons1;
	/** Same object as {@link #bomIcons2}; the name some callers use. */
	public TextureRegion[] effect5HitFrames = bomIcons2;
	/** Same object as {@link #trungIcons1}; the name some callers use. */
	public TextureRegion[] effect6MoveFrames = trungIcons1;
	/** Same object as {@link #trungIcons2}; the name some callers use. */
	public TextureRegion[] effect6HitFrames = trungIcons2;
	/** Same object as {@link #huongIcons1}; the name some callers use. */
	public TextureRegion[] huongCards = huongIcons1;
	/** Same object as {@link #hoaHongIcons1}; the name some callers use. */
	public TextureRegion[] hoaHongCards = hoaHongIcons1;
	/** Same object as {@link #hoaHongIcons2}; the name some callers use. */
	public TextureRegion[] hoaHongRanks = hoaHongIcons2;
	/** Same object as {@link #bomIcons1}; the name some callers use. */
	public TextureRegion[] bomCards = bomIcons1;
	/** Same object as {@link #trungIcons1}; the name some callers use. */
	public TextureRegion[] trungCards = trungIcons1;
	public TextureRegion bgMenu, dienThongTin, bgTlmnScreen, khungChuaLoa, textTlmn, textDaiGia, textNongDan, table,
			choiNgay, buttonBlue, buttonBlue2, buttonEmition, cardMo, iconTien;
	public NinePatch bkgChatLeft, bkgChatRight;
	public TextureRegion chupHong, gachGiua;
	/** The "ready" mark a seat shows once its player is ready (SeatPanel). */
	public TextureRegion readyIcon;
	public TextureRegion iconBua, iconShit, iconHoa, iconHuong, iconDamBoc, roomFull, room1, room2, roomShadow;
	public TextureRegion btnTaoPhong, btnLamMoi1, btnLamMoi2, btnChung, btnBoLuot, tamGiac, sobaiBkg;

	public TextureRegion buttonIconChatNhanh;
	public TextureRegion btnCaiDat, helpTaiXiu, btnVip1, btnVip2, btnFree1, btnFree2;

	/**
	 * Creates an empty holder; every field stays null until load runs, apart from the pre-sized
	 * arrays.
	 */
	public TlmnResources() {
	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards. Nothing is
	 * loaded by this call.
	 */
	public static TlmnResources getInstance() {
		if (instance == null) {
			instance = new TlmnResources();
		}
		return instance;
	}

	/**
	 * The AssetManager must already have finished loading everything queueAssets queued, because
	 * AssetManager.get throws for an asset that is not loaded. Gdx.files is cast to AndroidFiles,
	 * so this runs only on the Android backend. Each call creates a new card texture and five
	 * generated fonts. unloadAssets disposes only the current ones, so pair every load with one
	 * unloadAssets.
	 */
	public void load(com.badlogic.gdx.assets.AssetManager loader) {
		// The path must be the same string queueAssets and unloadAssets pick, because the manager
		// keys assets by file name. MainGame.useStandardAssets must therefore not change between
		// those calls.
		atlas = loader.get(
				MainGame.useStandardAssets ? "data/gui_TLMN/TLMN.pack" : "data/gui_TLMN/HD/TLMN.pack");
		// TextureAtlas.findRegion returns null for a name that is not in the atlas. A misspelt
		// name leaves its field null, and the failure only shows when the region is drawn.
		bgMenu = atlas.findRegion("bgMenu");
		dienThongTin = atlas.findRegion("Dien_thong_tin");
		bgTlmnScreen = atlas.findRegion("bgTLMNScreen");
		textTlmn = atlas.findRegion("text_TLMN");
		textDaiGia = atlas.findRegion("textDai_Gia");
		textNongDan = atlas.findRegion("textNong_dan");
		table = atlas.findRegion("table");
		choiNgay = atlas.findRegion("choingay");

		khungChuaLoa = atlas.findRegion("khung_chua_loa");

		btnTaoPhong = atlas.findRegion("btnTaoPhong");
		atlas.findRegion("btn_Toi_Ban");
		btnLamMoi1 = atlas.findRegion("btn_lam_moi1");
		btnLamMoi2 = atlas.findRegion("btn_lam_moi2");

		atlas.findRegion("cup");
		btnVip1 = atlas.findRegion("btnVip1");
		btnVip2 = atlas.findRegion("btnVip2");
		btnFree1 = atlas.findRegion("btnFree1");
		btnFree2 = atlas.findRegion("btnFree2");

		btnCaiDat = atlas.findRegion("caidat");
		helpTaiXiu = atlas.findRegion("helptaixiu");

		atlas.findRegion("Chat_nhanh");
		btnChung = atlas.findRegion("btnChung");
		btnBoLuot = atlas.findRegion("btn_boLuot");

		atlas.findRegion("mail");
		atlas.findRegion("thanh_avatar");
		atlas.findRegion("chipMenu");
		atlas.findRegion("chipFreeMenu");

		khungTab = atlas.findRegion("khung_tab");
		listFrame = khungTab;
		atlas.findRegion("icon_sothu");
		room1 = atlas.findRegion("room1");
		room2 = atlas.findRegion("room2");
		roomFull = atlas.findRegion("Room_Full");
		roomShadow = atlas.findRegion("Room_shadow");

		sobaiBkg = atlas.findRegion("bkg_sobai");
		iconTien = atlas.findRegion("icon_tien");

		// Nine-patches built from atlas regions that carry split data, so chat bubbles can stretch
		// without distorting their edges.
		bkgChatLeft = atlas.createPatch("bkg_chat_left");
		bkgChatRight = atlas.createPatch("bkg_chat_right");
		khungChat = atlas.findRegion("khung_chat");
		buttonBlue = atlas.findRegion("Buton_mau_xanh");
		buttonEmition = atlas.findRegion("Button_Emition");
		buttonIconChatNhanh = atlas.findRegion("Button_icon_chat_nhanh");
		tamGiac = atlas.findRegion("Tam_giac");
		khungChatNhanh = atlas.findRegion("khung_chat_nhanh");
		khungAvatarCasino = atlas.findRegion("khungAvatarCasino");

		atlas.findRegion("bkgwaiting");
		atlas.findRegion("chip20");
		atlas.findRegion("chip40");
		atlas.findRegion("bgTien");

		cardMo = atlas.findRegion("cardmo");
		xoay = atlas.findRegion("xoay");
		lineD = atlas.findRegion("lineD");

		// the card sheet is a separate texture, split into 13 columns and 5 rows
		AndroidFiles assets = (AndroidFiles) Gdx.files;
		FileHandle cardFile = assets.internal("data/gui_TLMN/cardall.png");
		// A null format keeps the image file's own pixel format. false means no mipmaps are built,
		// so only the plain Linear filters below apply.
		Texture cardTexture = new Texture(cardFile, null, false);
		cardTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion cardSheet = new TextureRegion(cardTexture);
		// split divides with integers and returns an array indexed [row][column]. For example, a
		// 1300 by 500 sheet gives 100 by 100 cells. Any remainder pixels at the right or bottom
		// edge are left out of every cell.
		cardFrames = cardSheet.split(cardSheet.getRegionWidth() / 13, cardSheet.getRegionHeight() / 5);

		// Cards 0 to 51 come from the first four rows in row-major order, so index = row * 13 +
		// column. For example, i = 2 fills cards 2, 15, 28 and 41 from column 2 of rows 0 to 3.
		// The fifth row stays reachable only through cardFrames.
		cards = new TextureRegion[53];
		for (int i = 0; i < 13; i++) {
			cards[i] = cardFrames[0][i];
			cards[i + 13] = cardFrames[1][i];
			cards[i + 26] = cardFrames[2][i];
			cards[i + 39] = cardFrames[3][i];
		}
		// index 52 holds the face-down card
		cards[52] = atlas.findRegion("baiup");

		// The "action" region is cut into 3 columns and 3 rows, giving actionFrames[row][column].
		actionFrames = atlas.findRegion("action")
				.split(
						atlas.findRegion("action").getRegionWidth() / 3,
						atlas.findRegion("action").getRegionHeight() / 3);

		vietThongTin2 = atlas.findRegion("Viet_thong_tin2");

		moiChoi = atlas.findRegion("Moi_choi");
		atlas.findRegion("bkgwaiting");

		iconBua = atlas.findRegion("icon_bua");
		iconShit = atlas.findRegion("icon_shit");
		iconHoa = atlas.findRegion("icon_hoa");
		iconHuong = atlas.findRegion("icon_huong");
		iconDamBoc = atlas.findRegion("icon_damboc");

		atlas.findRegion("button_tat");
		atlas.findRegion("button_bat");
		atlas.findRegion("ButtonctrlOff");
		atlas.findRegion("Button_ctrl");

		gachGiua = atlas.findRegion("gachgiua");

		chupHong = atlas.findRegion("chuphong");

		readyIcon = atlas.findRegion("ready");
		buttonBlue2 = atlas.findRegion("Buton_mau_xanh2");

		atlas.findRegion("thanh_trang_thai_moichoi");

		timerCircle = atlas.findRegion("timer_circle");

		// Reads UiSkin's tahoma22 and GameAssets' focusRing at this point, so both singletons must
		// already hold their assets. Passing a null region here would break the drawable.
		textFieldStyle = new MyTextField.TextFieldStyle(UiSkin.getInstance().tahoma22,
				Color.WHITE,
				new TextureRegionDrawable(GameAssets.getInstance().focusRing),
				new TextureRegionDrawable(vietThongTin2),
				new TextureRegionDrawable(vietThongTin2));

		// Only the last drawable gets this padding. It is a separate TextureRegionDrawable object,
		// so the other drawable over vietThongTin2 keeps zero padding.
		textFieldStyle.background.setLeftWidth(10);
		textFieldStyle.background.setRightWidth(10);

		Color forecolor = Color.YELLOW;
		font16 = loader.get("data/gui_TLMN/font/font_new_16.fnt");
		font18 = loader.get("data/gui_TLMN/font/font_new_18.fnt");
		font20 = loader.get("data/gui_TLMN/font/font_new_20.fnt");
		// queueAssets set only the magnification filter. This call sets both minification and
		// magnification to Linear on the texture that getRegion returns, which is the font's first
		// page.
		font16.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font18.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font20.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		font24 = loader.get("data/gui_TLMN/font/font_new_24.fnt");
		font24.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		Label.LabelStyle labelStyle16 = new Label.LabelStyle(font16, forecolor);
		Label.LabelStyle labelStyle18 = new Label.LabelStyle(font18, Color.WHITE);

		labelStyle20 = new Label.LabelStyle(font20, Color.WHITE);
		labelStyle24Yellow = new Label.LabelStyle(font24, forecolor);

		fontMoneyVang = loader.get("data/gui_TLMN/font/moneyvang.fnt");
		fontMoneyVang.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Color.valueOf reads the hex string as RRGGBB with alpha 1, giving a pale yellow tint for
		// money labels.
		labelStyleMoney = new Label.LabelStyle(fontMoneyVang, Color.valueOf("FFFF99"));

		fontDamBt = loader.get("data/gui_TLMN/font/fontDamBt.fnt");
		fontDamBt.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Label.LabelStyle labelStyleDamBt = new Label.LabelStyle(fontDamBt, Color.WHITE);

		fontTahoma18Bold = loader.get("data/gui_TLMN/font/tahoma18Bold.fnt");
		fontTahoma18Bold.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		labelStyleTahoma = new Label.LabelStyle(fontTahoma18Bold, Color.WHITE);
		roomLabelStyle = labelStyleTahoma;

		fontVang = loader.get("data/gui_TLMN/font/font_vang.fnt");
		fontVang.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		labelStyleVang = new Label.LabelStyle(fontVang, Color.WHITE);

		// Each FreeType font rasterises only the characters in its parameter's characters string.
		// A character outside that list has no glyph in these fonts. To add one, all four copies
		// of the list must change.
		FreeTypeFontGenerator fontRegular = new FreeTypeFontGenerator(
				((AndroidFiles) Gdx.files).internal("global/UTM AVO_0.TTF"));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = 25;
		parameter.minFilter = TextureFilter.Linear;
		parameter.magFilter = TextureFilter.Linear;
		parameter.characters = "A\u0102\u00c2BCD\u0110EF\u00caGHIJKLMNO\u00d4\u01a0PQRSTWU\u01afVXYZa\u0103\u00e2bcd\u0111ef\u00eaghijklmno\u00f4\u01a1pqrstu\u01b0wvxyz\u1eb0\u1eb1\u1ea6\u1ea7\u00c8\u00e8\u1ec0\u1ec1\u00cc\u00ec\u00d2\u00f2\u1ed2\u1ed3\u1edc\u1edd\u00d9\u00f9\u1eea\u1eeb\u00c0\u00e0\u1ef2\u1ef3\u00c1\u00e1\u1eae\u1eaf\u1ea4\u1ea5\u00c9\u00e9\u1ebe\u1ebf\u00cd\u00ed\u00d3\u00f3\u1ed0\u1ed1\u1eda\u1edb\u00da\u00fa\u1ee8\u1ee9\u00dd\u00fd\u1ea2\u1ea3\u1eb2\u1eb3\u1ea8\u1ea9\u1eba\u1ebb\u1ec2\u1ec3\u1ec8\u1ec9\u1ece\u1ecf\u1ed4\u1ed5\u1ede\u1edf\u1ee6\u1ee7\u1eec\u1eed\u1ef6\u1ef7\u00c3\u00e3\u1eb4\u1eb5\u1eaa\u1eab\u1ebc\u1ebd\u1ec4\u1ec5\u0128\u0129\u00d5\u00f5\u1ed6\u1ed7\u1ee0\u1ee1\u0168\u0169\u1eee\u1eef\u1ef8\u1ef9\u1ea0\u1ea1\u1eb6\u1eb7\u1eac\u1ead\u1eb8\u1eb9\u1ec6\u1ec7\u1eca\u1ecb\u1ecc\u1ecd\u1ed8\u1ed9\u1ee2\u1ee3\u1ee4\u1ee5\u1ef0\u1ef1\u1ef4\u1ef5~`@#%^&*()-+=\\|/.,<>?;:'\"[]{}$1234567890";

		fontAvo25 = fontRegular.generateFont(parameter);
		// The generated font keeps its own glyph textures, so the regular generator can be
		// disposed as soon as its only font is made.
		fontRegular.dispose();

		FreeTypeFontGenerator fontRegularBold = new FreeTypeFontGenerator(
				((AndroidFiles) Gdx.files).internal("global/UTM AVOBOLD_0.TTF"));
		// This bold generator makes four fonts: 25, 18, 20 and 22 with a border. It must stay open
		// until the last generateFont call and is disposed only after that.
		parameter = new FreeTypeFontParameter();
		parameter.size = 25;
		parameter.minFilter = TextureFilter.Linear;
		parameter.magFilter = TextureFilter.Linear;
		parameter.characters = "A\u0102\u00c2BCD\u0110EF\u00caGHIJKLMNO\u00d4\u01a0PQRSTWU\u01afVXYZa\u0103\u00e2bcd\u0111ef\u00eaghijklmno\u00f4\u01a1pqrstu\u01b0wvxyz\u1eb0\u1eb1\u1ea6\u1ea7\u00c8\u00e8\u1ec0\u1ec1\u00cc\u00ec\u00d2\u00f2\u1ed2\u1ed3\u1edc\u1edd\u00d9\u00f9\u1eea\u1eeb\u00c0\u00e0\u1ef2\u1ef3\u00c1\u00e1\u1eae\u1eaf\u1ea4\u1ea5\u00c9\u00e9\u1ebe\u1ebf\u00cd\u00ed\u00d3\u00f3\u1ed0\u1ed1\u1eda\u1edb\u00da\u00fa\u1ee8\u1ee9\u00dd\u00fd\u1ea2\u1ea3\u1eb2\u1eb3\u1ea8\u1ea9\u1eba\u1ebb\u1ec2\u1ec3\u1ec8\u1ec9\u1ece\u1ecf\u1ed4\u1ed5\u1ede\u1edf\u1ee6\u1ee7\u1eec\u1eed\u1ef6\u1ef7\u00c3\u00e3\u1eb4\u1eb5\u1eaa\u1eab\u1ebc\u1ebd\u1ec4\u1ec5\u0128\u0129\u00d5\u00f5\u1ed6\u1ed7\u1ee0\u1ee1\u0168\u0169\u1eee\u1eef\u1ef8\u1ef9\u1ea0\u1ea1\u1eb6\u1eb7\u1eac\u1ead\u1eb8\u1eb9\u1ec6\u1ec7\u1eca\u1ecb\u1ecc\u1ecd\u1ed8\u1ed9\u1ee2\u1ee3\u1ee4\u1ee5\u1ef0\u1ef1\u1ef4\u1ef5~`@#%^&*()-+=\\|/.,<>?;:'\"[]{}$1234567890";
		fontAvoBold25 = fontRegularBold.generateFont(parameter);

		FreeTypeFontParameter parameterBold18 = new FreeTypeFontParameter();
		parameterBold18.size = 18;
		parameterBold18.minFilter = TextureFilter.Linear;
		parameterBold18.magFilter = TextureFilter.Linear;
		parameterBold18.characters = "A\u0102\u00c2BCD\u0110EF\u00caGHIJKLMNO\u00d4\u01a0PQRSTWU\u01afVXYZa\u0103\u00e2bcd\u0111ef\u00eaghijklmno\u00f4\u01a1pqrstu\u01b0wvxyz\u1eb0\u1eb1\u1ea6\u1ea7\u00c8\u00e8\u1ec0\u1ec1\u00cc\u00ec\u00d2\u00f2\u1ed2\u1ed3\u1edc\u1edd\u00d9\u00f9\u1eea\u1eeb\u00c0\u00e0\u1ef2\u1ef3\u00c1\u00e1\u1eae\u1eaf\u1ea4\u1ea5\u00c9\u00e9\u1ebe\u1ebf\u00cd\u00ed\u00d3\u00f3\u1ed0\u1ed1\u1eda\u1edb\u00da\u00fa\u1ee8\u1ee9\u00dd\u00fd\u1ea2\u1ea3\u1eb2\u1eb3\u1ea8\u1ea9\u1eba\u1ebb\u1ec2\u1ec3\u1ec8\u1ec9\u1ece\u1ecf\u1ed4\u1ed5\u1ede\u1edf\u1ee6\u1ee7\u1eec\u1eed\u1ef6\u1ef7\u00c3\u00e3\u1eb4\u1eb5\u1eaa\u1eab\u1ebc\u1ebd\u1ec4\u1ec5\u0128\u0129\u00d5\u00f5\u1ed6\u1ed7\u1ee0\u1ee1\u0168\u0169\u1eee\u1eef\u1ef8\u1ef9\u1ea0\u1ea1\u1eb6\u1eb7\u1eac\u1ead\u1eb8\u1eb9\u1ec6\u1ec7\u1eca\u1ecb\u1ecc\u1ecd\u1ed8\u1ed9\u1ee2\u1ee3\u1ee4\u1ee5\u1ef0\u1ef1\u1ef4\u1ef5~`@#%^&*()-+=\\|/.,<>?;:'\"[]{}$1234567890";
		fontAvo18 = fontRegularBold.generateFont(parameterBold18);

		FreeTypeFontParameter parameterBold20 = new FreeTypeFontParameter();
		parameterBold20.size = 20;
		parameterBold20.minFilter = TextureFilter.Linear;
		parameterBold20.magFilter = TextureFilter.Linear;
		parameterBold20.characters = "A\u0102\u00c2BCD\u0110EF\u00caGHIJKLMNO\u00d4\u01a0PQRSTWU\u01afVXYZa\u0103\u00e2bcd\u0111ef\u00eaghijklmno\u00f4\u01a1pqrstu\u01b0wvxyz\u1eb0\u1eb1\u1ea6\u1ea7\u00c8\u00e8\u1ec0\u1ec1\u00cc\u00ec\u00d2\u00f2\u1ed2\u1ed3\u1edc\u1edd\u00d9\u00f9\u1eea\u1eeb\u00c0\u00e0\u1ef2\u1ef3\u00c1\u00e1\u1eae\u1eaf\u1ea4\u1ea5\u00c9\u00e9\u1ebe\u1ebf\u00cd\u00ed\u00d3\u00f3\u1ed0\u1ed1\u1eda\u1edb\u00da\u00fa\u1ee8\u1ee9\u00dd\u00fd\u1ea2\u1ea3\u1eb2\u1eb3\u1ea8\u1ea9\u1eba\u1ebb\u1ec2\u1ec3\u1ec8\u1ec9\u1ece\u1ecf\u1ed4\u1ed5\u1ede\u1edf\u1ee6\u1ee7\u1eec\u1eed\u1ef6\u1ef7\u00c3\u00e3\u1eb4\u1eb5\u1eaa\u1eab\u1ebc\u1ebd\u1ec4\u1ec5\u0128\u0129\u00d5\u00f5\u1ed6\u1ed7\u1ee0\u1ee1\u0168\u0169\u1eee\u1eef\u1ef8\u1ef9\u1ea0\u1ea1\u1eb6\u1eb7\u1eac\u1ead\u1eb8\u1eb9\u1ec6\u1ec7\u1eca\u1ecb\u1ecc\u1ecd\u1ed8\u1ed9\u1ee2\u1ee3\u1ee4\u1ee5\u1ef0\u1ef1\u1ef4\u1ef5~`@#%^&*()-+=\\|/.,<>?;:'\"[]{}$1234567890";
		fontAvo20 = fontRegularBold.generateFont(parameterBold20);

		// The 1-pixel black border is drawn around each glyph, so this font's glyphs are slightly
		// larger than plain size 22.
		FreeTypeFontParameter parameterBold22 = new FreeTypeFontParameter();
		parameterBold22.size = 22;
		parameterBold22.borderWidth = 1;
		parameterBold22.borderColor = Color.BLACK;
		parameterBold22.minFilter = TextureFilter.Linear;
		parameterBold22.magFilter = TextureFilter.Linear;
		parameterBold22.characters = "A\u0102\u00c2BCD\u0110EF\u00caGHIJKLMNO\u00d4\u01a0PQRSTWU\u01afVXYZa\u0103\u00e2bcd\u0111ef\u00eaghijklmno\u00f4\u01a1pqrstu\u01b0wvxyz\u1eb0\u1eb1\u1ea6\u1ea7\u00c8\u00e8\u1ec0\u1ec1\u00cc\u00ec\u00d2\u00f2\u1ed2\u1ed3\u1edc\u1edd\u00d9\u00f9\u1eea\u1eeb\u00c0\u00e0\u1ef2\u1ef3\u00c1\u00e1\u1eae\u1eaf\u1ea4\u1ea5\u00c9\u00e9\u1ebe\u1ebf\u00cd\u00ed\u00d3\u00f3\u1ed0\u1ed1\u1eda\u1edb\u00da\u00fa\u1ee8\u1ee9\u00dd\u00fd\u1ea2\u1ea3\u1eb2\u1eb3\u1ea8\u1ea9\u1eba\u1ebb\u1ec2\u1ec3\u1ec8\u1ec9\u1ece\u1ecf\u1ed4\u1ed5\u1ede\u1edf\u1ee6\u1ee7\u1eec\u1eed\u1ef6\u1ef7\u00c3\u00e3\u1eb4\u1eb5\u1eaa\u1eab\u1ebc\u1ebd\u1ec4\u1ec5\u0128\u0129\u00d5\u00f5\u1ed6\u1ed7\u1ee0\u1ee1\u0168\u0169\u1eee\u1eef\u1ef8\u1ef9\u1ea0\u1ea1\u1eb6\u1eb7\u1eac\u1ead\u1eb8\u1eb9\u1ec6\u1ec7\u1eca\u1ecb\u1ecc\u1ecd\u1ed8\u1ed9\u1ee2\u1ee3\u1ee4\u1ee5\u1ef0\u1ef1\u1ef4\u1ef5~`@#%^&*()-+=\\|/.,<>?;:'\"[]{}$1234567890";
		fontAvoBold22 = fontRegularBold.generateFont(parameterBold22);

		fontRegularBold.dispose();

		// labelStyle and smallLabelStyle are set to these same style objects, so changing a colour
		// on one changes it on both names.
		labelStyleAvo20 = new Label.LabelStyle(fontAvo20, Color.WHITE);
		labelStyle = labelStyleAvo20;
		Label.LabelStyle labelStyleAvo18 = new Label.LabelStyle(fontAvo18, Color.WHITE);
		smallLabelStyle = labelStyleAvo18;
		Label.LabelStyle labelStyleAvo25 = new Label.LabelStyle(fontAvo25, Color.WHITE);
		Label.LabelStyle labelStyleAvoBold22 = new Label.LabelStyle(fontAvoBold22, Color.WHITE);
		Label.LabelStyle labelStyleAvoBold25 = new Label.LabelStyle(fontAvoBold25, Color.WHITE);

		// Filled in place so the alias fields declared above see these regions. Both move slots
		// hold the same region.
		tienCards[0] = atlas.findRegion("tien0");
		tienCards[1] = atlas.findRegion("tien0");

		tienIcons[0] = atlas.findRegion("tien1");
		tienIcons[1] = atlas.findRegion("tien2");
		tienIcons[2] = atlas.findRegion("tien3");
		tienIcons[3] = atlas.findRegion("tien4");
		tienIcons[4] = atlas.findRegion("tien5");
		tienIcons[5] = atlas.findRegion("tien6");
		tienIcons[6] = atlas.findRegion("tien7");

		damCards[0] = atlas.findRegion("dam0");
		damCards[1] = atlas.findRegion("dam0");

		// Slot 0 is the same "dam0" region damCards uses, followed by "dam1" and "dam2".
		damRanks[0] = atlas.findRegion("dam0");
		damRanks[1] = atlas.findRegion("dam1");
		damRanks[2] = atlas.findRegion("dam2");

		huongIcons1[0] = atlas.findRegion("huong1");
		huongIcons1[1] = atlas.findRegion("huong1");

		huongIcons2[0] = atlas.findRegion("huong1");
		huongIcons2[1] = atlas.findRegion("huong2");
		huongIcons2[2] = atlas.findRegion("huong3");
		huongIcons2[3] = atlas.findRegion("huong4");

		hoaHongIcons1[0] = atlas.findRegion("hoahong1");
		hoaHongIcons1[1] = atlas.findRegion("hoahong1");

		hoaHongIcons2[0] = atlas.findRegion("hoahong1");
		hoaHongIcons2[1] = atlas.findRegion("hoahong2");
		hoaHongIcons2[2] = atlas.findRegion("hoahong3");
		hoaHongIcons2[3] = atlas.findRegion("hoahong4");
		hoaHongIcons2[4] = atlas.findRegion("hoahong5");

		bomIcons1[0] = atlas.findRegion("bom0");
		bomIcons1[1] = atlas.findRegion("bom0");

		bomIcons2[0] = atlas.findRegion("bom1");
		bomIcons2[1] = atlas.findRegion("bom2");
		bomIcons2[2] = atlas.findRegion("bom3");
		bomIcons2[3] = atlas.findRegion("bom4");
		bomIcons2[4] = atlas.findRegion("bom5");
		bomIcons2[5] = atlas.findRegion("bom6");
		bomIcons2[6] = atlas.findRegion("bom7");

		trungIcons1[0] = atlas.findRegion("trung0");
		trungIcons1[1] = atlas.findRegion("trung0");

		trungIcons2[0] = atlas.findRegion("trung1");
		trungIcons2[1] = atlas.findRegion("trung2");
		trungIcons2[2] = atlas.findRegion("trung3");
		trungIcons2[3] = atlas.findRegion("trung4");
		trungIcons2[4] = atlas.findRegion("trung5");

		actionFrames = atlas.findRegion("action")
				.split(
						atlas.findRegion("action").getRegionWidth() / 3,
						atlas.findRegion("action").getRegionHeight() / 3);

		// split on transparentButton returns a fresh 2-row by 3-column array, which is the one
		// kept. Cells [0][0], [0][1] and [1][0] are then replaced by atlas regions; the other
		// three stay as transparentButton pieces. Replacing cells changes only this array, not
		// transparentButton.
		ketQuaFrames = new TextureRegion[2][2];
		ketQuaFrames = GameAssets
				.getInstance().transparentButton.split(
						GameAssets.getInstance().transparentButton.getRegionWidth() / 3,
						GameAssets.getInstance().transparentButton.getRegionHeight() / 2);
		ketQuaFrames[0][0] = atlas.findRegion("hu_thang");
		ketQuaFrames[0][1] = atlas.findRegion("thangtrang");
		ketQuaFrames[1][0] = atlas.findRegion("cong");

		// Slot i gets what LayoutHelper returns for the builder named "traloi" with number i + 1,
		// so slots 0 and 1 use 1 and 2.
		for(int i = 0; i < traloiButtons.length; i++){
			traloiButtons[i] = LayoutHelper.queryWithBuilder(LayoutHelper.newBuilder("traloi"), i+1, atlas);
		}
		// Set last, so unloadAssets runs only after every step above succeeded.
		loaded = true;
	}

	/**
	 * Only queues the assets; the manager loads them when its update or finishLoading is driven.
	 * The card sheet and the FreeType fonts are not queued, because load builds those itself.
	 */
	public void queueAssets(com.badlogic.gdx.assets.AssetManager loader) {
		loader.load(
				MainGame.useStandardAssets ? "data/gui_TLMN/TLMN.pack" : "data/gui_TLMN/HD/TLMN.pack",
				TextureAtlas.class);

		// One parameter object is shared by all eight fonts. Its Linear magnification is later
		// joined by a Linear minification filter in load.
		BitmapFontLoader.BitmapFontParameter bmParam = new BitmapFontLoader.BitmapFontParameter();
		bmParam.magFilter = TextureFilter.Linear;
		loader.load("data/gui_TLMN/font/font_new_16.fnt", BitmapFont.class, bmParam);
		loader.load("data/gui_TLMN/font/font_new_18.fnt", BitmapFont.class, bmParam);
		loader.load("data/gui_TLMN/font/font_new_20.fnt", BitmapFont.class, bmParam);
		loader.load("data/gui_TLMN/font/font_new_24.fnt", BitmapFont.class, bmParam);

		loader.load("data/gui_TLMN/font/moneyvang.fnt", BitmapFont.class, bmParam);
		loader.load("data/gui_TLMN/font/fontDamBt.fnt", BitmapFont.class, bmParam);
		loader.load("data/gui_TLMN/font/tahoma18Bold.fnt", BitmapFont.class, bmParam);
		loader.load("data/gui_TLMN/font/font_vang.fnt", BitmapFont.class, bmParam);
	}

	/**
	 * AssetManager.unload lowers each asset's reference count and frees it when that count reaches
	 * zero. The paths must match queueAssets exactly.
	 */
	public void unloadAssets(com.badlogic.gdx.assets.AssetManager loader) {
		if (loaded) {
			loader.unload(MainGame.useStandardAssets ? "data/gui_TLMN/TLMN.pack" : "data/gui_TLMN/HD/TLMN.pack");

			loader.unload("data/gui_TLMN/font/font_new_16.fnt");
			loader.unload("data/gui_TLMN/font/font_new_18.fnt");
			loader.unload("data/gui_TLMN/font/font_new_20.fnt");
			loader.unload("data/gui_TLMN/font/font_new_24.fnt");

			loader.unload("data/gui_TLMN/font/moneyvang.fnt");
			loader.unload("data/gui_TLMN/font/fontDamBt.fnt");
			loader.unload("data/gui_TLMN/font/tahoma18Bold.fnt");
			loader.unload("data/gui_TLMN/font/font_vang.fnt");

			// These five fonts came from FreeType generators, not the manager, so only this call
			// frees their textures.
			fontAvo25.dispose();
			fontAvoBold25.dispose();
			fontAvo18.dispose();
			fontAvo20.dispose();
			fontAvoBold22.dispose();
			// The card sheet texture is built outside the loader, so it is disposed directly too.
			cardFrames[0][0].getTexture().dispose();
			// Makes a repeated call a no-op, so the manager's counts are not lowered twice and the
			// fonts and texture are not disposed twice.
			loaded = false;
		}
	}
}
