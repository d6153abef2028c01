/*
 * Edits the signed-in account's profile. onLoad fetches the user info and the portrait, and fill
 * copies the info into the two inputs and into the fields holding sex, birth date and area. The
 * three picker dialogs change those fields and redraw them through showChoices. Nickname and real
 * name live only in their EditTexts and the other choices only in fields, so whatever saves the
 * page must read both. The picker rows share ProfileButtonsClickListener; the title bar's save
 * button gets a fresh ProfileSaveClickListener on each load.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdSex;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.widget.AreaCsv;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.Calendar;
import java.util.List;

/**
 * The account's profile (NdSetEnum.SET_PERSON_INFO): portrait, nickname, real name, sex, year
 * of birth and province, loaded from the platform and saved back by ProfileSaveClickListener.
 */
public class PersonInfoContent extends NdFrameInnerContent {
	/**
	 * The id that show passes to ContentManager.showContent for this page.
	 */
	static final int VIEW_ID = 1101;
	/**
	 * Keys under which onLoad registers its callbacks with setCallback; REQUEST_LOAD is also read
	 * back through findCallback.
	 */
	private static final int REQUEST_LOAD = 3;
	private static final int REQUEST_ICON = 5;

	View avatarView;
	ImageView avatarImage;
	View defaultAvatar;
	View avatarActions;
	EditText nickNameInput;
	EditText trueNameInput;
	TextView sexView;
	TextView bornYearView;
	TextView provinceView;
	/**
	 * The current choices, kept apart from their text views. bornMonth and bornDay come only from
	 * the loaded info, and no picker here changes them.
	 */
	NdSex sex;
	String bornYear;
	String bornMonth;
	String bornDay;
	/**
	 * Holds an area code, not a name; showChoices converts it for display. city is set only by
	 * fill and is cleared whenever a new province is picked.
	 */
	String province;
	String city;

	public PersonInfoContent(Context context) {
		super(context);
	}

	public static void show(Context context) {
		ContentManager.showContent(context, 4, VIEW_ID, null);
	}

	@Override
	protected void onCreateContent() {
		pending = true;
		loaded = true;
		title = getContext().getString(StringRes.ndPersonInfo);
		reloading = false;
		subtitle = null;
		clickListener = null;
		enabled = true;
		scrollable = true;
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.ndMoreInfo, null);
	}

	@Override
	protected void onViewCreated(View view) {
		// One listener instance is shared by the sex, birth-year and province rows.
		ProfileButtonsClickListener buttons = new ProfileButtonsClickListener(this);
		avatarView = view.findViewById(IdRes.ndMoreInfoPortraitLayout);
		avatarImage = (ImageView) view.findViewById(IdRes.ndMoreInfoPortrait);
		defaultAvatar = view.findViewById(IdRes.ndMoreInfoPortraitAdd);
		avatarActions = view.findViewById(IdRes.ndMoreInfoPortraitEdit);
		nickNameInput = (EditText) view.findViewById(IdRes.ndMoreInfoNickname);
		trueNameInput = (EditText) view.findViewById(IdRes.ndMoreInfoRealName);
		sexView = (TextView) view.findViewById(IdRes.ndMoreInfoSex);
		bornYearView = (TextView) view.findViewById(IdRes.ndMoreInfoDate);
		provinceView = (TextView) view.findViewById(IdRes.ndMoreInfoAddress);
		sexView.setOnClickListener(buttons);
		bornYearView.setOnClickListener(buttons);
		provinceView.setOnClickListener(buttons);
	}

	@Override
	protected void onLoad(boolean forced, int pageIndex) {
		// The title bar is the host's: its save button is set up each time this page shows.
		getPositiveButton().setText(StringRes.ndMoreInfoButtonRight);
		getPositiveButton().setVisibility(View.VISIBLE);
		getPositiveButton().setOnClickListener(new ProfileSaveClickListener(this));
		// Without forced, only the button is refreshed, and the fields keep what an earlier load
		// or the user put there.
		if (!forced) {
			return;
		}
		PlatformManager pm = PlatformManager.getInstance();
		// The flag goes off before the callback is registered and on while both requests are out.
		// The load callback turns it off again.
		onVisibilityChanged(false);
		// The callback is registered under REQUEST_LOAD, then fetched back with findCallback for
		// the loadIcon call. The listener loadIcon gets is therefore the one kept under that key.
		setCallback(REQUEST_LOAD, new NdCallbackListener() {
			@Override
			public void callback(int code, Object data) {
				onVisibilityChanged(false);
				// loadIcon parses its reply into an NdUserInfo. A non-zero code, or code 0 with
				// any other data, goes to the error dialog with the code as received.
				if (code == 0 && data instanceof NdUserInfo) {
					fill((NdUserInfo) data);
				} else {
					ErrorDialogHelper.showError(this, getContext(), code);
				}
			}
		}, true);
		onVisibilityChanged(true);
		// Requests user info for the signed-in uin. The value 7 sets all three part bits that
		// loadIcon's comment lists (1, 2 and 4).
		pm.loadIcon(pm.getUin(), 7, getContext(), findCallback(REQUEST_LOAD));
		// The portrait is fetched separately, by uin and checksum, and its result goes to
		// AvatarLoadListener under REQUEST_ICON.
		pm.loadIconFromServer(pm.getUin(), pm.getCheckSum(), 2, getContext(),
				setCallback(REQUEST_ICON, new AvatarLoadListener(this), true));
	}

	/**
	 * Nickname and real name go straight into the inputs, and the rest into fields. showChoices
	 * then draws sex, year and province once.
	 */
	private void fill(NdUserInfo info) {
		nickNameInput.setText(info.getNickName());
		trueNameInput.setText(info.getTrueName());
		sex = info.getSex();
		bornYear = info.getBornYear();
		bornMonth = info.getBornMonth();
		bornDay = info.getBornDay();
		province = info.getProvince();
		city = info.getCity();
		showChoices();
	}

	/** The sexes in NdSex order. */
	private static String[] sexes(Context context) {
		return new String[] {context.getString(StringRes.ndMoreInfoSexSecret),
				context.getString(StringRes.ndMoreInfoSexMale), context.getString(StringRes.ndMoreInfoSexFemale)};
	}

	private void showChoices() {
		String[] sexes = sexes(getContext());
		// sex.ordinal() indexes the array, so NdSex must declare exactly these three constants in
		// this order. A null sex shows blank.
		sexView.setText(sex == null ? "" : sexes[sex.ordinal()]);
		bornYearView.setText(bornYear == null ? "" : bornYear);
		// getNameByCode turns the stored code into the shown province name; a null province shows
		// blank.
		provinceView.setText(province == null ? "" : AreaCsv.getInstance(getContext()).getNameByCode(province));
	}

	/** Back from the portrait: the page closes. */
	void goBack() {
		ContentManager.goBack(null);
	}

	/**
	 * Does the same as goBack: the page closes, and nothing here saves the edits.
	 */
	void confirmExit() {
		ContentManager.goBack(null);
	}

	void goToNext() {
		ContentManager.showView(1102, null);
	}

	/**
	 * Preselects the current sex, or the first entry when none is set. The tapped index maps back
	 * through NdSex.values(), which relies on the same order as sexes().
	 */
	static void selectSex(final PersonInfoContent panel, NdSex current) {
		String[] sexes = sexes(panel.getContext());
		new AlertDialog.Builder(panel.getContext()).setSingleChoiceItems(sexes,
				current == null ? 0 : current.ordinal(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						panel.sex = NdSex.values()[which];
						panel.showChoices();
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Lists the 100 years from this year back, newest first: if this year is Y, the entries run Y,
	 * Y-1 down to Y-99. Matching is by string equality. checked stays -1 when current is null or
	 * outside that range, and then the dialog preselects nothing.
	 */
	static void selectBornYear(final PersonInfoContent panel, String current) {
		final int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		final String[] years = new String[100];
		int checked = -1;
		for (int i = 0; i < years.length; i++) {
			years[i] = String.valueOf(thisYear - i);
			if (years[i].equals(current)) {
				checked = i;
			}
		}
		new AlertDialog.Builder(panel.getContext()).setSingleChoiceItems(years, checked,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						panel.bornYear = years[which];
						panel.showChoices();
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Names come from AreaCsv's province list. Since the current value is a code, each name is
	 * converted back with getCodeByName to find the preselected row.
	 */
	static void selectProvince(final PersonInfoContent panel, String current) {
		final AreaCsv areas = AreaCsv.getInstance(panel.getContext());
		final List provinces = areas.getProvinces();
		final String[] names = new String[provinces.size()];
		int checked = -1;
		for (int i = 0; i < names.length; i++) {
			names[i] = String.valueOf(provinces.get(i));
			if (current != null && current.equals(areas.getCodeByName(names[i]))) {
				checked = i;
			}
		}
		new AlertDialog.Builder(panel.getContext()).setSingleChoiceItems(names, checked,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The pick is stored as a code, and city is dropped because it belonged to
						// the earlier province.
						panel.province = areas.getCodeByName(names[which]);
						panel.city = null;
						panel.showChoices();
						dialog.dismiss();
					}
				}).show();
	}
}
