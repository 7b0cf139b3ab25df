package app.login.prefs;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidPreferences;

import d.u.y;

public class LoginPrefs {
	/**
	 * The store is fetched when the object is built, so y.c_4 must already be non-null.
	 */
	public Preferences prefs = y.c_4
			.getPreferences("com.tormevel.gamenongtrai");

	public LoginPrefs() {

	}

	/**
	 * Every accessor casts prefs to AndroidPreferences, so any other Preferences type throws
	 * ClassCastException. The defaults are: save password true, login type 0, empty username.
	 */
	public boolean isSavePassword() {
		return ((AndroidPreferences)prefs).sharedPrefs.getBoolean("savepas", true);
	}


	
	public int getLoginType() {
		return ((AndroidPreferences)prefs).sharedPrefs.getInt("typelogin", 0);
	}
	
	public String getUsername() {
		return ((AndroidPreferences)prefs).sharedPrefs.getString("username", "");
	}

	
	/**
	 * Each setter writes to editor between a() and b(), in that order. New keys should follow the
	 * same pattern.
	 */
	public void setSound(boolean enabled) {
		((AndroidPreferences)prefs).a();
		((AndroidPreferences)prefs).editor.putBoolean("amthanh", enabled);
		((AndroidPreferences)prefs).b();
	}
	
	public void setPassword(String pass) {
		((AndroidPreferences)prefs).a();
		((AndroidPreferences)prefs).editor.putString("password", pass);
		((AndroidPreferences)prefs).b();
	}
	


	public void setUsername(String para) {
		((AndroidPreferences)prefs).a();
		((AndroidPreferences)prefs).editor.putString("username", para);
		((AndroidPreferences)prefs).b();
	}
	
	public void setVersionAchievement(int versionCode) {
		((AndroidPreferences)prefs).a();
		((AndroidPreferences)prefs).editor.putInt("VersionAchievement", versionCode);
		((AndroidPreferences)prefs).b();
	}

	public void setVersionCode(int versionCode) {
		((AndroidPreferences)prefs).a();
		((AndroidPreferences)prefs).editor.putInt("VersionCode", versionCode);
		((AndroidPreferences)prefs).b();
	}

	public void setVersionLevel(int versionLevel) {
		((AndroidPreferences)prefs).a();
		((AndroidPreferences)prefs).editor.putInt("VersionLevel", versionLevel);
		((AndroidPreferences)prefs).b();
	}

	public void setLoginType(int type) {
		System.out.println("type login " + type);
		((AndroidPreferences)prefs).a();
		((AndroidPreferences)prefs).editor.putInt("typelogin", type);
		((AndroidPreferences)prefs).b();
	}
	
}
