package app.login.prefs;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPrefs {
	/**
	 * The store is fetched when the object is built, so y.c_4 must already be non-null.
	 */
	public Preferences prefs = Gdx.app
			.getPreferences("com.tormevel.gamenongtrai");

	public LoginPrefs() {
		prefs = new SerialPreferences(((AndroidApplication) Gdx.app).getSharedPreferences("com.tormevel.gamenongtrai", Context.MODE_PRIVATE));
	}

	/**
	 * The store with its writers taken one at a time. The login reply (on the network thread) and
	 * the data downloads (on their own threads) write through its one shared editor; two of them at
	 * once could lose a value, such as the login type that the next start's automatic login reads.
	 */
	static class SerialPreferences extends AndroidPreferences {
		SerialPreferences(SharedPreferences store) {
			super(store);
		}

		@Override
		public synchronized Preferences putBoolean(String key, boolean val) {
			return super.putBoolean(key, val);
		}

		@Override
		public synchronized Preferences putInteger(String key, int val) {
			return super.putInteger(key, val);
		}

		@Override
		public synchronized Preferences putString(String key, String val) {
			return super.putString(key, val);
		}

		@Override
		public synchronized void flush() {
			super.flush();
		}
	}

	/**
	 * Every accessor casts prefs to AndroidPreferences, so any other Preferences type throws
	 * ClassCastException. The defaults are: save password true, login type 0, empty username.
	 */
	public boolean isSavePassword() {
		return ((AndroidPreferences)prefs).getBoolean("savepas", true);
	}


	
	public int getLoginType() {
		return ((AndroidPreferences)prefs).getInteger("typelogin", 0);
	}
	
	public String getUsername() {
		return ((AndroidPreferences)prefs).getString("username", "");
	}

	/** Same as {@link #getLoginType()} (1 is a Facebook login); the name ProfileDialog uses. */
	public int getBoxType() { return getLoginType(); }

	/** Same as {@link #getLoginType()}: the saved login type, compared after a login succeeds. */
	public int getState() { return getLoginType(); }

	/** Same as {@link #isSavePassword()}: whether the account typed at login is kept. */
	public boolean hasAccount() { return isSavePassword(); }

	/** Same as {@link #setLoginType(int)}: keeps the type of the login that just succeeded. */
	public void saveAccount(int loginType) { setLoginType(loginType); }

	
	/**
	 * Each setter writes to editor between a() and b(), in that order. New keys should follow the
	 * same pattern.
	 */
	public void setSound(boolean enabled) {
		((AndroidPreferences)prefs).putBoolean("amthanh", enabled);
		((AndroidPreferences)prefs).flush();
	}
	
	public void setPassword(String pass) {
		((AndroidPreferences)prefs).putString("password", pass);
		((AndroidPreferences)prefs).flush();
	}
	


	public void setUsername(String para) {
		((AndroidPreferences)prefs).putString("username", para);
		((AndroidPreferences)prefs).flush();
	}
	
	public void setVersionAchievement(int versionCode) {
		((AndroidPreferences)prefs).putInteger("VersionAchievement", versionCode);
		((AndroidPreferences)prefs).flush();
	}

	public void setVersionCode(int versionCode) {
		((AndroidPreferences)prefs).putInteger("VersionCode", versionCode);
		((AndroidPreferences)prefs).flush();
	}

	public void setVersionLevel(int versionLevel) {
		((AndroidPreferences)prefs).putInteger("VersionLevel", versionLevel);
		((AndroidPreferences)prefs).flush();
	}

	public void setLoginType(int type) {
		System.out.println("type login " + type);
		((AndroidPreferences)prefs).putInteger("typelogin", type);
		((AndroidPreferences)prefs).flush();
	}
	
}
