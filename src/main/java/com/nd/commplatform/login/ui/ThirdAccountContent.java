/*
 * Compose screen that sends text, and optionally a photo, to third-party accounts picked with
 * check boxes. The static send methods store their arguments in a LoginResult under key 113 and
 * show view 603. onCreateContent reads and removes those arguments. onLoad(true) restores any
 * passed text and photo, then loads the accounts and, from RecordListCallback, the platforms,
 * ending in refreshViews. refreshViews lists validated accounts with check boxes, accounts that
 * are not validated, and platforms with no account; tapping a row of either of the last two opens
 * the bind page. The check boxes edit validatedTypes, which drives the frame's reloading flag
 * through updateFlagState.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 绑定第三方帐号
 * 
 */
public class ThirdAccountContent extends NdFrameInnerContent {

	int maxPhotoBytes = 1000 * 1024;
	/**
	 * Request codes passed to startActivityForResult by pickImageFromGallery and captureImage;
	 * onActivityResult handles both the same way.
	 */
	private final static int REQUEST_PICK_IMAGE = 3;
	private final static int REQUEST_CAPTURE_IMAGE = 1;

	/**
	 * Title from the arguments. loadArguments reads it before onCreateContent assigns it to the
	 * frame's title, and it stays null when no arguments were stored.
	 */
	private String title4;
	/**
	 * 第三方帐号信息列表
	 */
	List accountInfos;
	/**
	 * 第三方平台列表
	 */
	List platforms;

	/**
	 * 已勾选的帐号类型
	 */
	List validatedTypes = new ArrayList();

	
	/**
	 * 发送信息的类型
	 */
	private int infoType;
	/**
	 * 与信息类型对应,此客户端没有使用此参数
	 */
	private String infoId;
	
	/**
	 * Set only when the arguments carry flag "1", which sendPhotoMessage puts there. onLoad(true)
	 * then pre-fills the text and the photo.
	 */
	private boolean sendPhotoFlag;
	
	/**
	 * sendInfoMessageWithExtras stores it only when it is non-null, so it is null for the other
	 * send methods.
	 */
	private String extras;
	
	String contentText;
	
	/**
	 * Photo bytes: loadArguments sets them from sendPhotoMessage's argument, and onActivityResult
	 * replaces them with a PNG encoding of the newest bitmap.
	 */
	byte[] photoData;
	
	/**
	 * Validated-account count from the last onLoad(false) check. It starts at 0 and the initial
	 * load does not update it, so the first return with any validated account rebuilds the lists.
	 */
	int validatedCount = 0;
	
	/**
	 * 已记录过的已验证帐号类型
	 */
	private List seenTypes = new ArrayList();
	
	
	/**
	 * boundListContainer is shown and hidden directly, while each of the other two lists sits
	 * inside a panel that refreshViews shows or hides.
	 */
	private LinearLayout boundListContainer;
	private ViewGroup unboundContainer;
	private LinearLayout unboundListContainer;
	private ViewGroup platformsContainer;
	private LinearLayout platformsListContainer;
	
	public ThirdAccountContent(Context ctx) {
		super(ctx);
	}

	/**
	 * 绑定第三方帐号,点击创建"其他登陆"方式Item触发的事件
	 * <p>
	 * 触发操作:跳转至绑定第三方帐号页面
	 * </p>
	 * 
	 */
	class ThirdPartyClickListener implements OnClickListener {

		NdThirdPartyPlatform platform;

		public ThirdPartyClickListener(NdThirdPartyPlatform platform) {
			this.platform = platform;
		}

		public void onClick(View view) {
			openBindPage(platform);
		}

	}

	/**
	 * Called by both row listeners. The current accountInfos list is passed with the platform
	 * under "binded", and login type 1 selects a different view from every other type.
	 */
	void openBindPage(NdThirdPartyPlatform platform) {
		LoginResult lr = new LoginResult(4004);
		lr.put("platform", platform);
		lr.put("binded", accountInfos);
		if (platform.getLoginType() == 1) {
			ContentManager.showView(1116, lr);
		} else {
			ContentManager.showView(1118, lr);
		}
	}

	/**
	 * 已绑定账号Item的勾选事件
	 * <p>
	 * 触发操作:更新已勾选的帐号类型
	 * </p>
	 * 
	 */
	class AccountTypeCheckListener implements CompoundButton.OnCheckedChangeListener {

		NdThirdAccountTypeInfo info;

		public AccountTypeCheckListener(NdThirdAccountTypeInfo info) {
			this.info = info;
		}

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Boxing to Integer makes the remove below call List.remove(Object), which drops the
			// first equal entry, not remove(int), which would treat the type as an index.
			Integer type = Integer.valueOf(info.getAccountType());
			if (isChecked) {
				validatedTypes.add(type);
			} else {
				validatedTypes.remove(type);
			}
			updateFlagState();
		}

	}
	
	class SubmitClickListener implements OnClickListener {

		public void onClick(View view) {
			// 内容超出长度限制时不发送
			if (countTextUnits(contentEdit.getText().toString()) > 0) {
				return;
			}
			// Reached when countTextUnits returns 0 or less. For example, 280 ASCII characters
			// give round(140.0) - 140 = 0 and pass, while 281 give round(140.5) - 140 = 1 and
			// return above.
			checkAndShowBindDialog();
		}
	}
	
	class AlertCancelInputClickListener implements DialogInterface.OnClickListener {

		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// The field is looked up again before focusing, so focus goes back to the message
			// after the prompt is cancelled.
			contentEdit = (EditText) findViewById(IdSet.contentEdit);
			contentEdit.requestFocus();
		}
		
	}

	/**
	 * 第三方绑定发送信息 需要调用这个静态方法
	 * 
	 * @param title
	 *            标题
	 * @param infoType
	 *            信息类型
	 * @param infoId
	 *            信息id
	 */
	public static void sendInfoMessage(String title, int infoType, String infoId) {
		// infoType travels as a decimal string, and loadArguments parses it back with
		// Integer.parseInt.
		LoginResult lr = new LoginResult(113);
		lr.put("title", title);
		lr.put("infoType", String.valueOf(infoType));
		lr.put("infoId", infoId);
		ContentManager.showView(603, lr);
	}

	/**
	 * 第三方绑定发送信息 需要调用这个静态方法
	 * 
	 * @param title
	 *            标题
	 * @param infoType
	 *            信息类型
	 * @param infoId
	 *            信息id
	 * @param extras
	 *            附加信息
	 */
	public static void sendInfoMessageWithExtras(String title, int infoType,
			String infoId, String extras) {
		LoginResult lr = new LoginResult(113);
		lr.put("title", title);
		lr.put("infoType", String.valueOf(infoType));
		lr.put("infoId", infoId);
		// When extras is null it is left out, so loadArguments reads null, the same as from
		// sendInfoMessage.
		if (extras != null) {
			lr.put("extras", extras);
		}
		ContentManager.showView(603, lr);
	}
	
	/**
	 * 第三方绑定发送图片信息 需要调用这个静态方法
	 * @param strContent 发送的文字信息
	 * @param photoData 照片信息
	 * @param ctx 上下文环境
	 */
	public static void sendPhotoMessage(String strContent, byte[] photoData,Context ctx) {
		String title = ctx.getString(StringSet.photoMessageTitle);
		LoginResult lr = new LoginResult(113);
		lr.put("title", title);
		lr.put("strContent", strContent);
		lr.put("flag", "1");
		lr.put("photoData", photoData);
		// Of the three send methods, only this one sets flag "1" and goes through showContent with
		// the caller's context, which also supplies the title string.
		ContentManager.showContent(ctx, -1, 603, lr); 
	}

	private int dpToPx(int dp) {
		Context context = getContext();
		// Falls back to the system resources when there is no context. For example, 45 dp at
		// density 2.0 gives 90 px, and the cast drops the fraction, so 45 dp at density 1.5 gives
		// 67 px.
		Resources r = (context == null) ? Resources.getSystem() : context.getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}
	

	@Override
	protected void onCreateContent() {
		// Runs first because it fills title4, which is assigned to title just below.
		loadArguments();

		pending = true;
		loaded = true;
		title = title4;
		// reloading starts false, and updateFlagState sets it afterwards while any account type is
		// checked.
		reloading = false;
		subtitle = getContext().getString(StringSet.sendButton);
		clickListener = new SubmitClickListener2(this);
		enabled = true;
		scrollable = true;
	}

	private void loadArguments() {
		LoginResult lr = ContentManager.getResult(113);
		if (lr != null) {
			title4 = (String) lr.get("title");
			String infoTypeStr = (String) lr.get("infoType");
			if (infoTypeStr != null) {
				// Integer.parseInt throws NumberFormatException on a non-numeric value. The send
				// methods store String.valueOf of an int, which parses back to the same number.
				infoType = Integer.parseInt(infoTypeStr);
			}
			infoId = (String) lr.get("infoId");
			extras = (String) lr.get("extras");
			contentText = (String) lr.get("strContent");
			photoData = (byte[]) lr.get("photoData");
			String flag = (String) lr.get("flag");
			// Any other value, or no flag, leaves sendPhotoFlag unchanged.
			if (flag != null && flag.equals("1")) {
				sendPhotoFlag = true;
			}
		}
		// Called whether or not a result was found, after every field has been read.
		ContentManager.removeResult(113);
	}

	/**
	 * 计算文字长度:链接计10个字,非ASCII字符计1个字,ASCII字符计半个字,返回值为超出140字的数量
	 */
	static int countTextUnits(String text) {
		int count = 0;
		String regEx = "http://([0-9a-zA-Z-]+\\.)+[!-~]*";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(text);
		int asciiCount = 0;
		int length = text.length();
		int urlLength;
		int urlStart;
		// Each pass adds 10 for the next URL match, counts the plain characters before it and
		// moves i past the URL. With no further match, urlStart becomes length and the rest of the
		// text is counted. Empty text skips the loop and returns -140.
		for (int i = 0; i < length; i = urlStart + urlLength) {
			if (m.find()) {
				count += 10;
				urlLength = m.group().length();
				urlStart = m.start();
			} else {
				urlLength = 0;
				urlStart = length;
			}
			for (; i < urlStart; i++) {
				char c = text.charAt(i);
				// chars 0 to 127 add half a unit through asciiCount. Every other char adds one,
				// including each half of a surrogate pair.
				if (c >= 0 && c <= 127) {
					++asciiCount;
				} else {
					++count;
				}
			}
		}
		return Math.round(count + asciiCount / 2.0f) - 140;
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View root = inflater.inflate(
				LayoutSet.thirdAccountContent, null);
		return root;
	}

	protected DialogButtonListener photoClickListener;
	protected ImageView photoImage;
	View photoContainer;
	TextView photoHintView;
	TextView photoChangeView;
	EditText contentEdit;

	@Override
	protected void onViewCreated(View root) {
		contentEdit = (EditText) findViewById(IdSet.contentEdit);
		contentEdit.setHint(StringSet.contentHint);

		photoClickListener = new DialogButtonListener();

		photoContainer = root.findViewById(IdSet.photoContainer);
		photoContainer.setOnClickListener(photoClickListener);
		photoHintView = (TextView) root.findViewById(IdSet.photoHint);
		photoImage = (ImageView) root.findViewById(IdSet.photoImage);
		photoChangeView = (TextView) root.findViewById(IdSet.photoChange);
		// Stays hidden until onActivityResult or onLoad puts a photo in place.
		photoChangeView.setVisibility(View.GONE);
		
		initContainers();
	}
	
	private void initContainers() {
		// All three sections start hidden, and refreshViews decides which to show after the
		// accounts and platforms have loaded.
		boundListContainer = (LinearLayout) findViewById(IdSet.boundList);
		boundListContainer.setVisibility(View.GONE);
		
		platformsContainer = (ViewGroup) findViewById(IdSet.platformsPanel);
		platformsContainer.setVisibility(View.GONE);
		
		platformsListContainer = (LinearLayout) findViewById(IdSet.platformsList);
		
		unboundContainer = (ViewGroup) findViewById(IdSet.unboundPanel);
		unboundContainer.setVisibility(View.GONE);
		
		unboundListContainer = (LinearLayout) findViewById(IdSet.unboundList);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results and results without an Intent are ignored, and request codes other
		// than the two image codes match no case.
		if (resultCode == Activity.RESULT_OK && data != null) {
			Bitmap bm = null;
			switch (requestCode) {
			//由拍照返回
			case REQUEST_CAPTURE_IMAGE: 
			//由从相册获取图片返回
			case REQUEST_PICK_IMAGE: 
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					// Both pickers set "return-data", so the bitmap can come back in the extras
					// under "data". A bundle without it leaves bm null, because the URI path is
					// tried only when there is no bundle at all.
					bm = (Bitmap) bundle.getParcelable("data");
				} else {
					Uri uri = data.getData();
					if (uri != null) {
						bm = BitmapFactory.decodeFile(uri.getPath());
					}
				}
				
				if (bm != null) {
					photoImage.setImageBitmap(bm);
					photoContainer.setBackgroundDrawable(null);
					photoHintView.setVisibility(View.GONE);
					photoImage.setVisibility(View.VISIBLE);
					photoChangeView.setVisibility(View.VISIBLE);
					photoBitmap = bm;
				} 
				
				// Checked separately from bm, so a result without a new bitmap re-encodes the
				// earlier photoBitmap. With no photo at all, photoData keeps its previous value.
				if (photoBitmap != null) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					//将bitmap压缩成png格式,质量为100
					photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
					photoData = baos.toByteArray();
				}
				break;
			}
		}
	}
	
	/**
	 * Last bitmap shown in the photo area, either from onActivityResult or decoded from passed
	 * photoData in onLoad.
	 */
	Bitmap photoBitmap;

	private void loadAccounts() {
		RecordListCallback callback = new RecordListCallback();
		// First of two loads: RecordListCallback stores the accounts and then calls
		// refreshAccounts for the platforms.
		onVisibilityChanged(true);
		addCallbackAny(callback);
		PlatformManager.getInstance().loadThirdAccounts(getContext(), callback);
	}
	
	final void pickImageFromGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");

		intent.putExtra("crop", "true");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);

		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		int outputWidth = 120;
		int outputHeight = 120;
		intent.putExtra("outputX", outputWidth);
		intent.putExtra("outputY", outputHeight);

		// Asks for a square 120 by 120 crop returned as data in the result extras. getContext()
		// must be an Activity, or the cast below throws ClassCastException.
		intent.putExtra("return-data", true);
		((Activity) getContext()).startActivityForResult(intent,
				REQUEST_PICK_IMAGE);
	}

	final void captureImage() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

		// The crop extra is added only when StringChecker reports SDK level 5 or lower; the other
		// extras match pickImageFromGallery.
		if (StringChecker.getSdkLevel() <= 5) {
			intent.putExtra("crop", "true");
		}
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);

		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		int outputWidth = 120;
		int outputHeight = 120;
		intent.putExtra("outputX", outputWidth);
		intent.putExtra("outputY", outputHeight);

		intent.putExtra("return-data", true);
		((Activity) getContext()).startActivityForResult(intent,
				REQUEST_CAPTURE_IMAGE);
	}

	final void initView() {
		// Item clicks in the sheet go to the same photoClickListener, whose dialog onClick turns
		// the item index into an action.
		ActionSheetDialog2 dialog = new ActionSheetDialog2(getContext());
		dialog.setItemClickListener(photoClickListener);
		dialog.show();
	}

	class DialogButtonListener implements OnClickListener, DialogInterface.OnClickListener {

		public void onClick(View v) {
			initView();
		}

		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();

			// Index 0 captures a photo, 1 picks one from the gallery, and 2 or any other index
			// only closes the sheet.
			switch (which) {
			case 0: // TAKE PHOTO
				captureImage();
				break;

			case 1: // PICK IMAGE
				pickImageFromGallery();
				break;

			case 2: // BACK
				break;
			}
		}

	}
	
	class RecordListCallback extends NdCallbackListener {

		@Override
		public void callback(int resultCode, Object data) {
			onComplete(resultCode, (ListBasedResponse) data);
		}

		public void onComplete(int resultCode, ListBasedResponse response) {
			// On success the validated types are copied into validatedTypes, so each validated
			// account starts checked. They are also copied into seenTypes, the baseline that
			// onLoad(false) compares against. The platform load follows.
			if (resultCode == RetDefine.RET_SUCCESS) {
				accountInfos = response.getItems();
				collectInitialValidatedTypes();
				collectValidatedTypes();
				refreshAccounts();
			} else {
				// A failed account load starts no platform load; the content goes back instead.
				onVisibilityChanged(false);
				ContentManager.goBack(null);
			}
		}
	}

	final void refreshAccounts() {
		ItemListCallback callback = new ItemListCallback();
		onVisibilityChanged(true);
		addCallbackAny(callback);
		PlatformManager.getInstance().loadThirdPlatforms(
				getContext(), callback);
	}

	class ItemListCallback extends NdCallbackListener {

		@Override
		public void callback(int resultCode, Object data) {
			onComplete(resultCode, (ListBasedResponse) data);
		}

		public void onComplete(int resultCode, ListBasedResponse response) {
			if (resultCode == RetDefine.RET_SUCCESS) {
				// refreshViews needs both lists. This callback comes only from refreshAccounts,
				// which runs after a successful account load, so accountInfos is already set.
				platforms = response.getItems();
				refreshViews();
			} else {
				onVisibilityChanged(false);
			}
		}
	}
	

	/**
	 * 刷新各个帐号绑定显示等,调用此方法将绘制各种绑定了和没绑定的项目视图
	 */
	final void refreshViews() {
		int platformCount = platforms.size();
		int bindedCount = accountInfos.size();
		// Only a count. For example, 5 platforms and 2 accounts give 3 and show the platforms
		// panel, while 2 platforms and 3 accounts give -1, clamped to 0, which hides it. Which
		// platforms appear is decided below by matching types.
		int unbindedCount = platformCount - bindedCount;
		if (unbindedCount < 0) {
			unbindedCount = 0;
		}
		
		if (bindedCount > 0) {
			// sns counts the accounts that are not validated; the rest, bind, are the validated
			// ones listed with check boxes.
			int sns = 0;
			for (int i = 0; i < accountInfos.size(); i++) {
				NdThirdAccountTypeInfo info = (NdThirdAccountTypeInfo) accountInfos.get(i);
				if (!info.isValidated()) {
					sns++;
				}
			}
			
			int bind = bindedCount - sns;
			if (bind > 0) {
				boundListContainer.setVisibility(View.VISIBLE);
				boundListContainer.removeAllViews();
				int j = 0;
				for (int i = 0; i < accountInfos.size(); i++) {
					NdThirdAccountTypeInfo info = (NdThirdAccountTypeInfo) accountInfos
							.get(i);
					if (info.isValidated()) {
						// j counts the rows already added, so a divider goes before every row
						// except the first.
						if (j >= 1) {
							boundListContainer.addView(createDivider());
						}
						View view = createBoundView(info);

						boundListContainer.addView(view);
						++j;
					}
				}
			} else {
				boundListContainer.setVisibility(View.GONE);
			}

			if (sns > 0) {
				unboundContainer.setVisibility(View.VISIBLE);
				unboundListContainer.removeAllViews();
				int j = 0;
				for (int i = 0; i < accountInfos.size(); i++) {
					NdThirdAccountTypeInfo info = (NdThirdAccountTypeInfo) accountInfos
							.get(i);
					if (!info.isValidated()) {
						if (j >= 1) {
							unboundListContainer.addView(createDivider());
						}
						View view = createPlatformViewFor(info);
						// An unvalidated account whose type matches no platform gets no row and
						// does not advance j.
						if (view != null) {
							unboundListContainer.addView(view);
							++j;
						}
					}
				}
			} else {
				unboundContainer.setVisibility(View.GONE);
			}
		} else {
			boundListContainer.setVisibility(View.GONE);
			unboundContainer.setVisibility(View.GONE);
		}

		if (unbindedCount > 0) {
			platformsContainer.setVisibility(View.VISIBLE);
			platformsListContainer.removeAllViews();
			int j = 0;
			for (int i = 0; i < platforms.size(); i++) {
				NdThirdPartyPlatform platform = (NdThirdPartyPlatform) platforms
						.get(i);
				boolean binded = false;
				for (int k = 0; k < accountInfos.size(); k++) {
					NdThirdAccountTypeInfo info = (NdThirdAccountTypeInfo) accountInfos
							.get(k);
					// Platform types are strings and account types are numbers, so the number is
					// turned into its decimal string. For example, account type 4 matches platform
					// type "4".
					if (platform.getType().equals(
							String.valueOf(info.getAccountType()))) {
						binded = true;
						break;
					}
				}
				if (!binded) {
					if (j >= 1) {
						platformsListContainer.addView(createDivider());
					}
					View view = createUnboundView(platform);

					platformsListContainer.addView(view);
					++j;
				}
			}
		} else {
			platformsContainer.setVisibility(View.GONE);
		}
		
		updateFlagState();
	}

	private View createDivider() {
		View divider = new ImageView(super.getContext());
		divider.setBackgroundResource(DrawableSet.divider);
		return divider;
	}
	
	/**
	 * 按帐号类型查找平台名称,找不到时返回默认名称
	 */
	private String getPlatformName(int type, String defaultName) {
		// Example: account type 3 with a platform of type "3" yields that platform's name. With no
		// such platform, the account name passed in is returned.
		for (int i = 0; i < platforms.size(); i++) {
			NdThirdPartyPlatform platform = (NdThirdPartyPlatform) platforms
					.get(i);
			if (platform.getType().equals(String.valueOf(type))) {
				defaultName = platform.getName();
				break;
			}
		}
		return defaultName;
	}
	
	/**
	 * 创建捆绑的第三方的Item视图
	 * 
	 * @param info
	 * @return
	 */
	private View createBoundView(NdThirdAccountTypeInfo info) {
		View view = View.inflate(super.getContext(), LayoutSet.boundAccountItem, null);
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, dpToPx(45)));
		
		String name = getPlatformName(info.getAccountType(), info.getAccountName());
		TextView title = (TextView) view.findViewById(IdSet.itemName);
		title.setText(super.getContext().getString(StringSet.platformNameFormat,
				name));
		ImageView icon = (ImageView) view.findViewById(IdSet.itemIcon);
		PlatformIconCallback2 iconCallback = new PlatformIconCallback2(this,
				icon);
		// The icon load gets a null checksum and a PlatformIconCallback2 holding the ImageView.
		// Unbound rows pass the platform's checksum and an AccountIconCallback instead.
		PlatformManager.getInstance().loadPlatformIcon(
				String.valueOf(info.getAccountType()), null, super.getContext(),
				iconCallback);

		CheckBox box = (CheckBox) view.findViewById(IdSet.itemCheck);
		// The check state is set while no listener is attached, so restoring it does not add or
		// remove types; the listener is attached afterwards.
		box.setOnCheckedChangeListener(null);
		// contains autoboxes the int type to Integer, so it compares by value with the stored
		// entries.
		if (validatedTypes.contains(info.getAccountType()))
			box.setChecked(true);
		else
			box.setChecked(false);
		box.setOnCheckedChangeListener(new AccountTypeCheckListener(info));
		return view;
	}
	
	/**
	 * 第三方账号
	 * 
	 * @param platform
	 * @return
	 */
	private View createUnboundView(NdThirdPartyPlatform platform) {
		View view = View.inflate(super.getContext(), LayoutSet.platformItem, null);
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, dpToPx(45)));
		TextView title = (TextView) view.findViewById(IdSet.itemName);
		title.setText(super.getContext().getString(StringSet.platformNameFormat,
				platform.getName()));
		ImageView icon = (ImageView) view.findViewById(IdSet.itemIcon);
		AccountIconCallback iconCallback = new AccountIconCallback(this, icon);
		PlatformManager.getInstance().loadPlatformIcon(
				platform.getType(), platform.getCheckSum(), super.getContext(),
				iconCallback);

		view.setOnClickListener(new ThirdPartyClickListener(platform));
		return view;
	}
	
	private View createPlatformViewFor(NdThirdAccountTypeInfo info) {
		NdThirdPartyPlatform platform = null;
		for (int k = 0; k < platforms.size(); k++) {
			NdThirdPartyPlatform temp = (NdThirdPartyPlatform) platforms
					.get(k);
			if (temp.getType().equals(String.valueOf(info.getAccountType()))) {
				platform = temp;
				break;
			}
		}
		
		return (null == platform) ? null : createPlatformView(platform);
	}
	
	private View createPlatformView(NdThirdPartyPlatform platform) {
		View view = View.inflate(super.getContext(), LayoutSet.platformItem, null);
		TextView title = (TextView) view.findViewById(IdSet.itemStatus);
		// Same layout as the unbound platform rows, but with a not-verified status text and a
		// PlatformClickListener; both listeners open the bind page.
		title.setText(StringSet.notVerified);
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, dpToPx(45)));
		TextView text = (TextView) view.findViewById(IdSet.itemName);
		text.setText(super.getContext().getString(StringSet.platformNameFormat,
				platform.getName()));
		view.setOnClickListener(new PlatformClickListener(platform));
		return view;
	}
	
	class PlatformClickListener implements OnClickListener {
		
		NdThirdPartyPlatform platform;
		
		public PlatformClickListener(NdThirdPartyPlatform platform) {
			this.platform = platform;
		}
		
		public void onClick(View v) {
			openBindPage(platform);
		}
		
	}
	
	/**
	 * Every type validated at load starts out checked.
	 */
	final void collectInitialValidatedTypes() {
		for (int i = 0; i < accountInfos.size(); i++) {
			NdThirdAccountTypeInfo info = (NdThirdAccountTypeInfo) accountInfos
					.get(i);
			if (info.isValidated())
				validatedTypes.add(Integer.valueOf(info.getAccountType()));
		}
	}
	
	final void collectValidatedTypes() {
		for (int i = 0; i < accountInfos.size(); i++) {
			NdThirdAccountTypeInfo info = (NdThirdAccountTypeInfo) accountInfos
					.get(i);
			if (info.isValidated())
				seenTypes.add(Integer.valueOf(info.getAccountType()));
		}
	}
	
	@Override
	protected void onLoad(boolean loading, int dir) {
		// When loading is true the content is shown fresh: passed text and photo are restored
		// before the account load. Otherwise only a change in validation is handled, and only once
		// accountInfos exists.
		if (loading) {
			if (sendPhotoFlag) {
				// 设置内容和照片
				contentEdit.setText(contentText == null ? "".trim() : contentText);
				// The passed bytes become photoBitmap, so a later picker result without a bitmap
				// still re-encodes this photo.
				if (photoData != null) {
					photoBitmap = BitmapFactory.decodeByteArray(photoData, 0, photoData.length);
					photoImage.setImageBitmap(photoBitmap);
					photoContainer.setBackgroundDrawable(null);
					photoHintView.setVisibility(View.GONE);
					photoImage.setVisibility(View.VISIBLE);
					photoChangeView.setVisibility(View.VISIBLE);
				}
			} 
			loadAccounts();
		} else if (accountInfos != null) {
			int count = countValidated();
			// Example: 2 validated accounts at the first load leave validatedCount at 0, so the
			// first return sets it to 2 and rebuilds with no new types. If a third account is
			// validated later, 3 differs from 2, so its type is added to seenTypes and
			// validatedTypes and its box starts checked.
			if (validatedCount != count) {
				validatedCount = count;

				for (int i = 0; i < accountInfos.size(); i++) {
					NdThirdAccountTypeInfo info = (NdThirdAccountTypeInfo) accountInfos.get(i);
					if (info.isValidated()) {
						Integer type = Integer.valueOf(info.getAccountType());
						if (!seenTypes.contains(type)) {
							seenTypes.add(type);
							validatedTypes.add(type);
						}
					}
				}

				refreshViews();
			}
		}
	}
	
	/**
	 * 设置了重新加载标志位
	 */
	final void updateFlagState() {
		// notifyShow runs only when the flag changes. The first checked type sets reloading and
		// notifies, a second checked type does nothing, and clearing the last one resets the flag
		// and notifies.
		if (validatedTypes.size() > 0) {
			if (!reloading) {
				reloading = true;
				notifyShow();
			}
		} else if (reloading) {
			reloading = false;
			notifyShow();
		}
	}
	
	final int countValidated() {
		int count = 0;
		for (int i = 0; i < accountInfos.size(); i++) {
			NdThirdAccountTypeInfo info = (NdThirdAccountTypeInfo) accountInfos
					.get(i);
			if (info.isValidated())
				count++;
		}
		return count;
	}

	final void checkAndShowBindDialog() {
		// 仅勾选了类型为4的帐号
		if (validatedTypes != null && validatedTypes.size() == 1
				&& ((Integer) validatedTypes.get(0)).intValue() == 4) {
			// Chosen only when the single checked type is 4. With type 4 plus any other type
			// checked, the branches below apply.
			Toast.makeText(getContext(), StringSet.sendNotice, Toast.LENGTH_LONG).show();
		} else if (PlatformManager.getInstance().needsSendPrompt()
				&& !PromptFlags.isShown(getContext(), PlatformManager.getInstance().getLoginUin())) {
			// 每个用户只提示一次
			PromptFlags.setShown(getContext(), PlatformManager.getInstance().getLoginUin(), true);
			// The flag is set before the dialog appears, so cancelling still counts as shown for
			// this login uin.
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle(StringSet.sendNotice);
			builder.setMessage(getContext().getString(StringSet.sendPromptFormat,
					PlatformManager.getInstance().getDisplayName()));
			builder.setPositiveButton(StringSet.confirm, new ConfirmClickListener2(this));
			builder.setNegativeButton(StringSet.cancel, new AlertCancelInputClickListener());
			// A tap outside the dialog does not cancel it.
			builder.show().setCanceledOnTouchOutside(false);
		} else {
			// Reached when no prompt is needed or the prompt was already shown for this login uin.
			Toast.makeText(getContext(), StringSet.sendNotice, Toast.LENGTH_LONG).show();
		}
	}

}
