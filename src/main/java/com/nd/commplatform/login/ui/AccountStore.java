/*
 * Keeps the device's account list as a JSON array under "accounts" in private preferences: at most
 * 10 records, newest first. Each change loads the array, edits it and writes it back through
 * store, which also rebuilds the static recent names, locked on recent itself. clear drops the
 * singleton and the names, so the next getInstance reads preferences again.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts that signed in on this device, newest first, kept in preferences with the
 * passwords that were to be saved. The names are also held in memory for the login page.
 */
public class AccountStore {
	private static final String PREFS = "nd_commplatform_accounts";
	private static final int MAX = 10;
	private static AccountStore instance;
	private static final List<String> recent = new ArrayList<String>();
	private final Context context;

	private AccountStore(Context context) {
		// The application context keeps the singleton from holding on to the caller's activity.
		this.context = context.getApplicationContext();
		synchronized (recent) {
			recent.clear();
			for (AccountRecord r : load()) {
				recent.add(r.getUserName());
			}
		}
	}

	public static synchronized AccountStore getInstance(Context context) {
		if (instance == null) {
			instance = new AccountStore(context);
		}
		return instance;
	}

	private List<AccountRecord> load() {
		List<AccountRecord> list = new ArrayList<AccountRecord>();
		try {
			JSONArray a = new JSONArray(prefs().getString("accounts", "[]"));
			for (int i = 0; i < a.length(); i++) {
				JSONObject o = a.getJSONObject(i);
				// A record without "password" reads back as null. A bad entry ends the loop, so
				// only the records before it are kept.
				list.add(new AccountRecord(o.getString("name"), o.optString("password", null)));
			}
		} catch (Exception e) {
			// an unreadable list counts as empty
		}
		return list;
	}

	private void store(List<AccountRecord> list) {
		JSONArray a = new JSONArray();
		synchronized (recent) {
			recent.clear();
			try {
				for (AccountRecord r : list) {
					// org.json's put removes the key when the password is null, which is why load
					// falls back to null.
					a.put(new JSONObject().put("name", r.getUserName()).put("password", r.getPassword()));
					recent.add(r.getUserName());
				}
			} catch (Exception e) {
				// names and passwords are plain strings
			}
		}
		// apply writes in the background, but recent is already updated, so getRecentAccounts sees
		// the change at once.
		prefs().edit().putString("accounts", a.toString()).apply();
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public AccountRecord findAccount(String name) {
		for (AccountRecord r : load()) {
			if (r.getUserName().equals(name)) {
				return r;
			}
		}
		return null;
	}

	/** Puts the account first; password null keeps none. */
	public void save(String name, String password) {
		List<AccountRecord> list = load();
		// Walking backwards lets remove(i) drop every duplicate without skipping the next entry.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).getUserName().equals(name)) {
				list.remove(i);
			}
		}
		list.add(0, new AccountRecord(name, password));
		// Saving an 11th name drops the oldest one, which is last in the list.
		while (list.size() > MAX) {
			list.remove(list.size() - 1);
		}
		store(list);
	}

	public void remove(String name) {
		List<AccountRecord> list = load();
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).getUserName().equals(name)) {
				list.remove(i);
			}
		}
		store(list);
	}

	/** The names, newest first. */
	public static List getRecentAccounts() {
		synchronized (recent) {
			return new ArrayList<String>(recent);
		}
	}

	public static boolean hasRecentAccounts() {
		synchronized (recent) {
			return !recent.isEmpty();
		}
	}

	/** Up to max names; withCurrent false leaves out the account uin is signed in as. */
	public static List getAccountNames(Context context, String uin, boolean withCurrent, int max) {
		List<String> names = new ArrayList<String>();
		String current = PlatformManager.getInstance().getUserName();
		for (Object o : getInstance(context).load()) {
			String name = ((AccountRecord) o).getUserName();
			// With uin null, the current name is kept even when withCurrent is false; names past
			// max are looped over but not added.
			if ((withCurrent || uin == null || !name.equals(current)) && names.size() < max) {
				names.add(name);
			}
		}
		return names;
	}

	public static void saveUserName(Context context, String name, boolean keepPassword) {
		AccountStore store = getInstance(context);
		AccountRecord old = store.findAccount(name);
		// Moves the name to the front. Its old password survives only when keepPassword is set and
		// a record exists; otherwise the name is stored without one.
		store.save(name, keepPassword && old != null ? old.getPassword() : null);
	}

	public static void clearUserName(Context context) {
		String name = PlatformManager.getInstance().getUserName();
		if (name != null) {
			getInstance(context).remove(name);
		}
	}

	/** Forgets the names held in memory (the SDK is being released). */
	public static void clear() {
		synchronized (recent) {
			recent.clear();
		}
		instance = null;
	}
}
