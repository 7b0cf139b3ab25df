package app.resources;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.Gdx;
import app.farm.MainGame;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * Holds every shared font, label style and atlas entry for the UI, built in one pass when the
 * object is created. getInstance is the expected way in, and dispose releases all of it at once.
 */
public class UiSkin {

	/**
	 * Set by getInstance and cleared by dispose. After a dispose, the next getInstance builds a
	 * fresh skin rather than handing back the released one.
	 */
	public static UiSkin instance;
	public TextureAtlas atlas;

	public BitmapFont tahoma14;
	public BitmapFont tahoma16;
	public BitmapFont tahoma18;
	public BitmapFont tahoma20;
	public BitmapFont tahoma22;
	public BitmapFont tahoma24;
	public BitmapFont khuyen14;
	public BitmapFont khuyen16;
	public BitmapFont khuyen18;
	public BitmapFont khuyen20;
	public BitmapFont khuyen22;
	public BitmapFont khuyen24;
	public BitmapFont khuyen26;
	public BitmapFont khuyen28;
	public BitmapFont khuyen30;
	public BitmapFont khuyen32;
	public BitmapFont eventFont28;
	public BitmapFont khuyenDam14;
	public BitmapFont khuyenDam16;
	public BitmapFont khuyenDam18;
	public BitmapFont khuyenDam20;
	public BitmapFont khuyenDam22;
	/** Same object as {@link #khuyenDam22} (the font of menuLabelStyle); the name some callers use. */
	public BitmapFont menuFont;
	public BitmapFont khuyenDam24;
	public BitmapFont khuyenDam26;
	public BitmapFont khuyenDam28;
	public BitmapFont fontKhuyenBe18;
	/** Same object as {@link #fontKhuyenBe18} (the chat font, as messageStyle); the name some callers use. */
	public BitmapFont chatFont;
	public BitmapFont fontKhuyenBe26;
	public BitmapFont utmSwiss721Black;
	public BitmapFont utmNokiaStandard20;
	public BitmapFont utmNokiaStandard25;
	public BitmapFont utmNokiaStandard28;
	public BitmapFont utmNokiaStandardB20;
	public BitmapFont utmNokiaStandardB25;
	public BitmapFont utmNokiaStandardB40;

	public BitmapFont outlineSmall;

	public Label.LabelStyle tahoma18Style;
	/** Same object as {@link #tahoma18Style} (the bet label of the Intelligence screen); the name some callers use. */
	public Label.LabelStyle betLabelStyle;
	/** Same object as {@link #tahoma18Style} (the room screens' text); the name some callers use. */
	public Label.LabelStyle listLabelStyle;
	public Label.LabelStyle tahoma22Style;
	public Label.LabelStyle eventFont28Style;
	public Label.LabelStyle khuyen14Style;
	public Label.LabelStyle khuyen16Style;
	public Label.LabelStyle khuyen18Style;
	/** Same object as {@link #khuyen18Style}; the name some callers use. */
	public Label.LabelStyle smallStyle;
	public Label.LabelStyle khuyen20Style;
	/** Same object as {@link #khuyen20Style}; the name some callers use. */
	public Label.LabelStyle infoStyle;
	/** Same object as {@link #khuyen20Style}; the name some callers use. */
	public Label.LabelStyle infoLabelStyle;
	/** Same object as {@link #khuyen20Style}; the name some callers use. */
	public Label.LabelStyle recipeLabelStyle;
	/** Same object as {@link #khuyen20Style}; the name some callers use. */
	public Label.LabelStyle progressStyle;
	public Label.LabelStyle khuyen22Style;
	/** Same object as {@link #khuyen22Style}; the name some callers use. */
	public Label.LabelStyle textStyle;
	/** Same object as {@link #khuyen22Style} (as textStyle, the item count of the twin StorehouseScreen cell); the name some callers use. */
	public Label.LabelStyle cellStyle;
	/** Same object as {@link #khuyen22Style}; the name some callers use. */
	public Label.LabelStyle descriptionStyle;
	/** Same object as {@link #khuyen22Style}; the name some callers use. */
	public Label.LabelStyle normalStyle;
	/** Same object as {@link #khuyen22Style}; the name some callers use. */
	public Label.LabelStyle valueStyle;
	public Label.LabelStyle khuyen24Style;
	/** Same object as {@link #khuyen24Style} (the style of mainFont); the name some callers use. */
	public Label.LabelStyle labelStyle;
	public Label.LabelStyle khuyen26Style;
	/** Same object as {@link #khuyen26Style} (the style of buttonFont); the name some callers use. */
	public Label.LabelStyle buttonTextStyle;
	/** Same object as {@link #khuyen26Style} (the style of buttonFont); the name some callers use. */
	public Label.LabelStyle buttonStyle;
	public Label.LabelStyle khuyen28Style;
	public Label.LabelStyle khuyen30Style;
	/** Same object as {@link #khuyen30Style} (the dialog title style); the name some callers use. */
	public Label.LabelStyle titleStyle;
	/** Same object as {@link #khuyen30Style} (the dialog title style); the name some callers use. */
	public Label.LabelStyle searchTitleStyle;
	public Label.LabelStyle khuyen32Style;
	public Label.LabelStyle khuyenDam14Style;
	public Label.LabelStyle khuyenDam16Style;
	public Label.LabelStyle khuyenDam18Style;
	public Label.LabelStyle khuyenDam20Style;
	public Label.LabelStyle khuyenDam22Style;
	/** Same object as {@link #khuyenDam22Style}; the name some callers use. */
	public Label.LabelStyle menuLabelStyle;
	public Label.LabelStyle khuyenDam24Style;
	public Label.LabelStyle khuyenDam26Style;
	public Label.LabelStyle fontKhuyenBe18Style;
	/** Same object as {@link #fontKhuyenBe18Style} (as messageStyle, the chat row font); the name some callers use. */
	public Label.LabelStyle nameStyle;
	public Label.LabelStyle fontKhuyenBe26Style;
	public Label.LabelStyle utmSwiss721BlackStyle;
	public Label.LabelStyle utmNokiaStandard20Style;
	public Label.LabelStyle utmNokiaStandard25Style;
	public Label.LabelStyle utmNokiaStandard28Style;
	public Label.LabelStyle utmNokiaStandardB40Style;
	public Label.LabelStyle khuyenDam26AltStyle;
	/** Same object as {@link #khuyenDam26AltStyle} (the count style of PlantHintPanel); the name some callers use. */
	public Label.LabelStyle countStyle;
	/** Same object as {@link #khuyenDam26AltStyle} (as countStyle, the capacity label of the twin StorehouseScreen); the name some callers use. */
	public Label.LabelStyle capacityStyle;
	/** Same object as {@link #fontKhuyenBe18Style} (the chat font, as GameAssets.chatFieldStyle); the name the chat rows use. */
	public Label.LabelStyle messageStyle;
	/** Same object as {@link #khuyen18Style}; the name some callers use. */
	public Label.LabelStyle labelStyle18;
	/** Same object as {@link #khuyen20Style}; the name some callers use. */
	public Label.LabelStyle labelStyle20;
	/** Same object as {@link #khuyen22Style}; the name some callers use. */
	public Label.LabelStyle labelStyle22;
	/** Same object as {@link #khuyen24Style}; the name some callers use. */
	public Label.LabelStyle labelStyle24;
	/** Same object as {@link #khuyen26Style}; the name some callers use. */
	public Label.LabelStyle labelStyle26;
	/** Same object as {@link #khuyen28Style}; the name some callers use. */
	public Label.LabelStyle labelStyle28;
	/** Same object as {@link #khuyen30Style}; the name some callers use. */
	public Label.LabelStyle labelStyle30;
	/** Same object as {@link #khuyen32Style}; the name some callers use. */
	public Label.LabelStyle labelStyle32;
	/** Same object as {@link #khuyen20Style}; the name some callers use. */
	public Label.LabelStyle font20Style;
	/** Same object as {@link #khuyen28Style}; the name some callers use. */
	public Label.LabelStyle font28Style;
	/** Same object as {@link #khuyen30Style}; the name some callers use. */
	public Label.LabelStyle font30Style;
	/** Same object as {@link #khuyen22}; the name some callers use. */
	public BitmapFont font22;
	/** Same object as {@link #khuyen24}; the name some callers use. */
	public BitmapFont font24;
	/** Same object as {@link #khuyen26}; the name some callers use. */
	public BitmapFont font26;
	/** Same object as {@link #khuyen28}; the name some callers use. */
	public BitmapFont font28;
	/** Same object as {@link #khuyenDam28} ("dam" = bold); the name some callers use. */
	public BitmapFont boldFont28;
	/** Same object as {@link #khuyen24}, the game's main font; the name LoginScreen uses for its text fields and labels. */
	public BitmapFont mainFont;
	/** Same object as {@link #khuyen24} (as mainFont, the font of the label beside the checkbox); the name LoginScreen uses. */
	public BitmapFont checkBoxFont;
	/** Same object as {@link #khuyen26}, the font most button1 buttons use; the name some callers use. */
	public BitmapFont buttonFont;
	/** Same object as {@link #khuyenDam14} (the font of smallFont, the style of the hotline label over that button); the name LoginScreen uses. */
	public BitmapFont hotlineFont;
	/** Same object as {@link #khuyenDam14Style}, the smallest style; the name LoginScreen uses. */
	public Label.LabelStyle smallFont;

	public TextureRegion dialogBkg;
	/** Same object as {@link #dialogBkg}, the dimming backdrop; the name some callers use. */
	public TextureRegion dimRegion;
	/** Same object as {@link #dialogBkg}, the dimming backdrop; the name some callers use. */
	public TextureRegion overlayRegion;
	/** Same object as {@link #dialogBkg}, the dimming backdrop; the name some callers use. */
	public TextureRegion overlayTexture;
	/** Same object as {@link #dialogBkg}, the dimming backdrop; the name some callers use. */
	public TextureRegion dimBackground;
	public TextureRegion chonSeveItem;
	public TextureRegion chonSeveNgang;
	public TextureRegion button1;
	public TextureRegion xoayLoading;
	public TextureRegion bkgUpgradeMachine;
	public TextureRegion notiText;
	public TextureRegion lineInvite;
	public TextureRegion bkgInvite;
	/**
	 * Guards dispose so that a second call does nothing instead of releasing the same fonts twice.
	 */
	public boolean disposed;

	/**
	 * Fonts must be assigned before the label styles at the end, because each style is built from
	 * the font field as it stands at that moment.
	 */
	public UiSkin() {
		// Both branches load the same atlas.
		if (MainGame.useStandardAssets) {
			atlas = new TextureAtlas(
					Gdx.files.internal("global/HD/global.pack"));
		} else {
			atlas = new TextureAtlas(
					Gdx.files.internal("global/HD/global.pack"));
		}
		dialogBkg = atlas.findRegion("dialog_bkg");
		dimRegion = dialogBkg;
		overlayRegion = dialogBkg;
		overlayTexture = dialogBkg;
		dimBackground = dialogBkg;
		atlas.findRegion("button");

		chonSeveItem = atlas.findRegion("chonSeve_item");
		chonSeveNgang = atlas.findRegion("chonSeve_ngang");

		button1 = atlas.findRegion("btn1");
		xoayLoading = atlas.findRegion("xoay_loading");

		bkgUpgradeMachine = atlas.findRegion("bkg_upgrade_machine");
		notiText = atlas.findRegion("notiText");
		lineInvite = atlas.findRegion("line_invite");
		bkgInvite = atlas.findRegion("bkg_invite");

		outlineSmall = new BitmapFont(Gdx.files.internal(
				"global/outline_small.fnt"));
		// Every bitmap font below repeats this same Linear, Linear call. A new font added here
		// should follow the same pattern to match the rest.
		outlineSmall.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		tahoma14 = new BitmapFont(Gdx.files.internal(
				"global/fonttahoma/tahoma14.fnt"));
		tahoma14.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		tahoma16 = new BitmapFont(Gdx.files.internal(
				"global/fonttahoma/tahoma16.fnt"));
		tahoma16.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		tahoma18 = new BitmapFont(Gdx.files.internal(
				"global/fonttahoma/tahoma18.fnt"));
		tahoma18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		tahoma20 = new BitmapFont(Gdx.files.internal(
				"global/fonttahoma/tahoma20.fnt"));
		tahoma20.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		tahoma22 = new BitmapFont(Gdx.files.internal(
				"global/fonttahoma/tahoma22.fnt"));
		tahoma22.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		tahoma24 = new BitmapFont(Gdx.files.internal(
				"global/fonttahoma/tahoma24.fnt"));
		tahoma24.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		khuyen14 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyen14.fnt"));
		khuyen14.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		khuyen16 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyen16.fnt"));
		khuyen16.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		khuyen18 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyen18.fnt"));
		khuyen18.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		khuyen20 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyen20.fnt"));
		khuyen20.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		khuyen22 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyen22.fnt"));
		khuyen22.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font22 = khuyen22;
		khuyen24 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyen24.fnt"));
		khuyen24.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font24 = khuyen24;
		mainFont = khuyen24;
		checkBoxFont = khuyen24;
		khuyen26 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyen26.fnt"));
		khuyen26.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font26 = khuyen26;
		buttonFont = khuyen26;
		khuyen28 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyen28.fnt"));
		khuyen28.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font28 = khuyen28;
		khuyen30 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyen30.fnt"));
		khuyen30.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		khuyen32 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyen32.fnt"));
		khuyen32.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		eventFont28 = new BitmapFont(Gdx.files.internal(
				"global/fontEvent/eventFont28.fnt"));
		eventFont28.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		khuyenDam14 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyendam14.fnt"));
		khuyenDam14.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		hotlineFont = khuyenDam14;
		khuyenDam16 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyendam16.fnt"));
		khuyenDam16.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		khuyenDam18 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyendam18.fnt"));
		khuyenDam18.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		khuyenDam20 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyendam20.fnt"));
		khuyenDam20.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		khuyenDam22 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyendam22.fnt"));
		khuyenDam22.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		menuFont = khuyenDam22;
		khuyenDam24 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyendam24.fnt"));
		khuyenDam24.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		khuyenDam26 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyendam26.fnt"));
		khuyenDam26.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		khuyenDam28 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/khuyendam28.fnt"));
		khuyenDam28.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		boldFont28 = khuyenDam28;

		fontKhuyenBe18 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/fontkhuyenBe18.fnt"));
		fontKhuyenBe18.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		chatFont = fontKhuyenBe18;
		fontKhuyenBe26 = new BitmapFont(Gdx.files.internal(
				"global/FontHung/fontkhuyenBe26.fnt"));
		fontKhuyenBe26.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// Vietnamese letters, punctuation and digits generated for the TrueType fonts
		String storedChars = "A\u0102\u00c2BCD\u0110EF\u00caGHIJKLMNO\u00d4\u01a0PQRSTWU\u01afVXYZa\u0103\u00e2bcd\u0111ef\u00eaghijklmno\u00f4\u01a1pqrstu\u01b0wvxyz\u1eb0\u1eb1\u1ea6\u1ea7\u00c8\u00e8\u1ec0\u1ec1\u00cc\u00ec\u00d2\u00f2\u1ed2\u1ed3\u1edc\u1edd\u00d9\u00f9\u1eea\u1eeb\u00c0\u00e0\u1ef2\u1ef3\u00c1\u00e1\u1eae\u1eaf\u1ea4\u1ea5\u00c9\u00e9\u1ebe\u1ebf\u00cd\u00ed\u00d3\u00f3\u1ed0\u1ed1\u1eda\u1edb\u00da\u00fa\u1ee8\u1ee9\u00dd\u00fd\u1ea2\u1ea3\u1eb2\u1eb3\u1ea8\u1ea9\u1eba\u1ebb\u1ec2\u1ec3\u1ec8\u1ec9\u1ece\u1ecf\u1ed4\u1ed5\u1ede\u1edf\u1ee6\u1ee7\u1eec\u1eed\u1ef6\u1ef7\u00c3\u00e3\u1eb4\u1eb5\u1eaa\u1eab\u1ebc\u1ebd\u1ec4\u1ec5\u0128\u0129\u00d5\u00f5\u1ed6\u1ed7\u1ee0\u1ee1\u0168\u0169\u1eee\u1eef\u1ef8\u1ef9\u1ea0\u1ea1\u1eb6\u1eb7\u1eac\u1ead\u1eb8\u1eb9\u1ec6\u1ec7\u1eca\u1ecb\u1ecc\u1ecd\u1ed8\u1ed9\u1ee2\u1ee3\u1ee4\u1ee5\u1ef0\u1ef1\u1ef4\u1ef5";
		// Backslash and double quote are escaped in the literal. Each counts as one character of
		// the set.
		storedChars += "~`@#%^&*()-+=\\|/.,<>?;:'\"[]{}$";
		storedChars += "1234567890";
		// Every TrueType parameter set below takes this same storedChars string. A character added
		// above therefore reaches all seven generated fonts.
		FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// Only this set carries the extra settings on d, k, h and g. The Nokia sets below give
		// only a_4, t, u and o.
		fontParameter.size = 55;
		fontParameter.color = new Color(-221620225);
		fontParameter.shadowOffsetX = 1;
		fontParameter.borderColor = Color.BLACK;
		fontParameter.borderWidth = 1.0f;
		fontParameter.minFilter = Texture.TextureFilter.Linear;
		fontParameter.magFilter = Texture.TextureFilter.Linear;
		fontParameter.characters = storedChars;

		// One generator variable is reused per .ttf file. Each file is opened, used for its sizes,
		// then disposed before the next file is opened.
		FreeTypeFontGenerator fg;
		FreeTypeFontGenerator fh3 = new FreeTypeFontGenerator(Gdx.files.internal(
				"global/UTM Swiss 721 Black Condensed.ttf"));
		fg = fh3;
		utmSwiss721Black = fg.generateFont(fontParameter);
		// The generated font is kept in utmSwiss721Black. Only the generator is released here, so
		// every n call for this file must come before this line.
		fg.dispose();

		fh3 = new FreeTypeFontGenerator(Gdx.files.internal(
				"global/UTM Nokia Standard.ttf"));
		fg = fh3;
		// Each a_4 value matches the suffix of the field it fills. For example, 20, 25 and 28 feed
		// utmNokiaStandard20, 25 and 28.
		final FreeTypeFontGenerator.FreeTypeFontParameter fontParameter20 = new FreeTypeFontGenerator.FreeTypeFontParameter();
		fontParameter20.size = 20;
		fontParameter20.minFilter = Texture.TextureFilter.Linear;
		fontParameter20.magFilter = Texture.TextureFilter.Linear;
		fontParameter20.characters = storedChars;

		final FreeTypeFontGenerator.FreeTypeFontParameter fontParameter21 = new FreeTypeFontGenerator.FreeTypeFontParameter();
		fontParameter21.size = 25;
		fontParameter21.minFilter = Texture.TextureFilter.Linear;
		fontParameter21.magFilter = Texture.TextureFilter.Linear;
		fontParameter21.characters = storedChars;

		final FreeTypeFontGenerator.FreeTypeFontParameter fontParameter22 = new FreeTypeFontGenerator.FreeTypeFontParameter();
		fontParameter22.size = 28;
		fontParameter22.minFilter = Texture.TextureFilter.Linear;
		fontParameter22.magFilter = Texture.TextureFilter.Linear;
		fontParameter22.characters = storedChars;
		utmNokiaStandard20 = fg.generateFont(fontParameter20);
		utmNokiaStandard25 = fg.generateFont(fontParameter21);
		utmNokiaStandard28 = fg.generateFont(fontParameter22);
		// Runs after all three n calls above. Moving any n call below this line would use a
		// disposed generator.
		fg.dispose();

		fh3 = new FreeTypeFontGenerator(Gdx.files.internal(
				"global/UTM Nokia StandardB.ttf"));
		fg = fh3;
		final FreeTypeFontGenerator.FreeTypeFontParameter fontParameterB20 = new FreeTypeFontGenerator.FreeTypeFontParameter();
		fontParameterB20.size = 20;
		fontParameterB20.minFilter = Texture.TextureFilter.Linear;
		fontParameterB20.magFilter = Texture.TextureFilter.Linear;
		fontParameterB20.characters = storedChars;

		// Despite the 21 in its name, this set uses 25 and feeds utmNokiaStandardB25.
		final FreeTypeFontGenerator.FreeTypeFontParameter fontParameterB21 = new FreeTypeFontGenerator.FreeTypeFontParameter();
		fontParameterB21.size = 25;
		fontParameterB21.minFilter = Texture.TextureFilter.Linear;
		fontParameterB21.magFilter = Texture.TextureFilter.Linear;
		fontParameterB21.characters = storedChars;

		final FreeTypeFontGenerator.FreeTypeFontParameter fontParameterB40 = new FreeTypeFontGenerator.FreeTypeFontParameter();
		fontParameterB40.size = 40;
		fontParameterB40.minFilter = Texture.TextureFilter.Linear;
		fontParameterB40.magFilter = Texture.TextureFilter.Linear;
		fontParameterB40.characters = storedChars;
		utmNokiaStandardB20 = fg.generateFont(fontParameterB20);
		utmNokiaStandardB25 = fg.generateFont(fontParameterB21);
		utmNokiaStandardB40 = fg.generateFont(fontParameterB40);
		// Same ordering rule as above: the three B sizes are generated before the generator is
		// disposed.
		fg.dispose();

		// Every style uses Color.WHITE. Text color is expected to be set per label or per style
		// where it has to differ.
		tahoma18Style = new Label.LabelStyle(tahoma18, Color.WHITE);
		betLabelStyle = tahoma18Style;
		listLabelStyle = tahoma18Style;
		new Label.LabelStyle(tahoma20, Color.WHITE);
		tahoma22Style = new Label.LabelStyle(tahoma22, Color.WHITE);

		eventFont28Style = new Label.LabelStyle(eventFont28, Color.WHITE);

		khuyen14Style = new Label.LabelStyle(khuyen14, Color.WHITE);
		khuyen16Style = new Label.LabelStyle(khuyen16, Color.WHITE);
		khuyen18Style = new Label.LabelStyle(khuyen18, Color.WHITE);
		labelStyle18 = khuyen18Style;
		smallStyle = khuyen18Style;
		khuyen20Style = new Label.LabelStyle(khuyen20, Color.WHITE);
		labelStyle20 = khuyen20Style;
		font20Style = khuyen20Style;
		infoStyle = khuyen20Style;
		infoLabelStyle = khuyen20Style;
		recipeLabelStyle = khuyen20Style;
		progressStyle = khuyen20Style;
		khuyen22Style = new Label.LabelStyle(khuyen22, Color.WHITE);
		labelStyle22 = khuyen22Style;
		textStyle = khuyen22Style;
		cellStyle = khuyen22Style;
		descriptionStyle = khuyen22Style;
		normalStyle = khuyen22Style;
		valueStyle = khuyen22Style;
		khuyen24Style = new Label.LabelStyle(khuyen24, Color.WHITE);
		labelStyle24 = khuyen24Style;
		labelStyle = khuyen24Style;
		khuyen26Style = new Label.LabelStyle(khuyen26, Color.WHITE);
		labelStyle26 = khuyen26Style;
		buttonTextStyle = khuyen26Style;
		buttonStyle = khuyen26Style;
		khuyen28Style = new Label.LabelStyle(khuyen28, Color.WHITE);
		labelStyle28 = khuyen28Style;
		font28Style = khuyen28Style;
		khuyen30Style = new Label.LabelStyle(khuyen30, Color.WHITE);
		labelStyle30 = khuyen30Style;
		font30Style = khuyen30Style;
		titleStyle = khuyen30Style;
		searchTitleStyle = khuyen30Style;
		khuyen32Style = new Label.LabelStyle(khuyen32, Color.WHITE);
		labelStyle32 = khuyen32Style;

		khuyenDam14Style = new Label.LabelStyle(khuyenDam14, Color.WHITE);
		smallFont = khuyenDam14Style;
		khuyenDam16Style = new Label.LabelStyle(khuyenDam16, Color.WHITE);
		khuyenDam18Style = new Label.LabelStyle(khuyenDam18, Color.WHITE);
		khuyenDam20Style = new Label.LabelStyle(khuyenDam20, Color.WHITE);
		khuyenDam22Style = new Label.LabelStyle(khuyenDam22, Color.WHITE);
		menuLabelStyle = khuyenDam22Style;
		khuyenDam24Style = new Label.LabelStyle(khuyenDam24, Color.WHITE);
		khuyenDam26Style = new Label.LabelStyle(khuyenDam26, Color.WHITE);

		fontKhuyenBe18Style = new Label.LabelStyle(fontKhuyenBe18, Color.WHITE);
		messageStyle = fontKhuyenBe18Style;
		nameStyle = fontKhuyenBe18Style;
		fontKhuyenBe26Style = new Label.LabelStyle(fontKhuyenBe26, Color.WHITE);

		utmSwiss721BlackStyle = new Label.LabelStyle(utmSwiss721Black,
				Color.WHITE);
		utmNokiaStandard20Style = new Label.LabelStyle(utmNokiaStandard20,
				Color.WHITE);
		utmNokiaStandard25Style = new Label.LabelStyle(utmNokiaStandard25,
				Color.WHITE);
		utmNokiaStandard28Style = new Label.LabelStyle(utmNokiaStandard28,
				Color.WHITE);
		new Label.LabelStyle(utmNokiaStandardB20, Color.WHITE);
		new Label.LabelStyle(utmNokiaStandardB25, Color.WHITE);
		utmNokiaStandardB40Style = new Label.LabelStyle(utmNokiaStandardB40,
				Color.WHITE);
		// This is a separate style object on the same khuyenDam26 font. Changing its fields leaves
		// khuyenDam26Style untouched, but both still draw with one shared font.
		khuyenDam26AltStyle = new Label.LabelStyle(khuyenDam26, Color.WHITE);
		countStyle = khuyenDam26AltStyle;
		capacityStyle = khuyenDam26AltStyle;

		disposed = false;
	}

	/**
	 * Must be called on one thread only, since the null check has no synchronization. If the
	 * constructor throws, instance stays null and the next call tries again.
	 */
	public static UiSkin getInstance() {
		if (instance == null) {
			instance = new UiSkin();
		}
		return instance;
	}

	/**
	 * Releases atlas and every BitmapFont field. The styles and the fields read from atlas are not
	 * released one by one. They refer to what is released here, so they are no longer usable
	 * afterwards.
	 */
	public void dispose() {
		if (!disposed) {
			atlas.dispose();
			outlineSmall.dispose();
			tahoma14.dispose();
			tahoma16.dispose();
			tahoma18.dispose();
			tahoma20.dispose();
			tahoma22.dispose();
			tahoma24.dispose();
			khuyen14.dispose();
			khuyen16.dispose();
			khuyen18.dispose();
			khuyen20.dispose();
			khuyen22.dispose();
			khuyen24.dispose();
			khuyen26.dispose();
			khuyen28.dispose();
			khuyen30.dispose();
			khuyen32.dispose();
			eventFont28.dispose();
			khuyenDam14.dispose();
			khuyenDam16.dispose();
			khuyenDam18.dispose();
			khuyenDam20.dispose();
			khuyenDam22.dispose();
			khuyenDam24.dispose();
			khuyenDam26.dispose();
			khuyenDam28.dispose();
			fontKhuyenBe18.dispose();
			fontKhuyenBe26.dispose();
			utmSwiss721Black.dispose();
			utmNokiaStandard20.dispose();
			utmNokiaStandard25.dispose();
			utmNokiaStandard28.dispose();
			utmNokiaStandardB20.dispose();
			utmNokiaStandardB25.dispose();
			utmNokiaStandardB40.dispose();
			// Clears the shared reference even when called on an object that is no longer the
			// current instance. A later getInstance then always builds anew.
			instance = null;
			// Set last, so a repeat call is skipped only after every release above has run.
			disposed = true;
		}
	}
}
