/*
 * Shows one baby's record and lets the user edit and save it. The record comes from the
 * application's per-baby lists, all read at the babyIndex passed in the intent. init finds the
 * views, loadData fills them, wires the click listeners and loads the avatar file. Tapping a row
 * opens an InputDialog pre-filled with that row's text. The dialog's confirm and cancel listeners
 * receive the dialog, and the confirm listener also receives the row's TextView. Save validates
 * the shown texts, encrypts each field and POSTs them through HttpManager to
 * BabyInfoUpdateCallback. A picked photo comes back through onActivityResult and goes to
 * PhotoPicker, keyed by the baby number.
 */
package com.solraren.babyplan.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.annotation.base.HttpManager;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.common.IdCardValidator;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.widget.ContainsEmojiEditText;
import com.solraren.babyplan.utils.widget.PhotoPicker;
import com.solraren.babyplan.utils.widget.RoundImageView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * 宝宝详细信息界面
 */
public class MyBabyInfoActivity extends BaseActivity implements View.OnClickListener{
	/** 该宝宝的索引 */
	private int babyIndex = -1;
	
	/** 宝宝基本信息布局 */
	private LinearLayout babyInfoLayout;
	
	/** 宝宝头像 */
	private RoundImageView babyImage;
	
	/** 宝宝姓名布局 */
	private RelativeLayout babyNameLayout;
	
	/** 宝宝身份证布局 */
	private RelativeLayout babyIdCardLayout;
	
	/** 母亲姓名布局 */
	private RelativeLayout motherNameLayout;
	
	/** 母亲身份证布局 */
	private RelativeLayout motherIdCardLayout;
	
	/** 父亲姓名布局 */
	private RelativeLayout fatherNameLayout;
	
	/** 父亲身份证布局 */
	private RelativeLayout fatherIdCardLayout;
	
	/** 住址布局 */
	private RelativeLayout addressLayout;
	
	/** 宝宝姓名 */
	private TextView babyNameView;
	
	/** 宝宝编码 */
	private TextView babyNumView;
	
	/** 宝宝生日 */
	private TextView babyBirthView;
	
	/** 宝宝身份证号 */
	private TextView babyIdCardView;
	
	/** 母亲姓名 */
	private TextView motherNameView;
	
	/** 母亲身份证号 */
	private TextView motherIdCardView;
	
	/** 父亲姓名 */
	private TextView fatherNameView;
	
	/** 父亲身份证号 */
	private TextView fatherIdCardView;
	
	/** 保存按钮 */
	TextView saveButton;
	
	/** 地址 */
	private TextView addressView;
	
	/** 加载提示框 */
	LoadingDialog loadingDialog;
	
	/**
	 * Used on save for the baby's ID number, and for each parent's ID number only when it is
	 * non-empty.
	 */
	private IdCardValidator idCardValidator;
	
	private TextView titleText;	//titleview 
	/**
	 * Built with this activity when the activity object is created, before init runs.
	 */
	public Handler babyInfoHandler = new BabyInfoHandler(this);
	
	
	@Override
	public void Pre(View view) {
		// The title-bar back button closes the screen without sending edits that were not saved.
		finish();
	}
	
	@Override
	public void init() {
		setContentView(R.layout.activity_mybabyinfo);
		titleText = (TextView)findViewById(R.id.tv_title_txt);
		titleText.setText("宝宝信息");
		
		// A missing extra gives 0, the first baby, so the -1 default never reaches loadData. The
		// index must be a valid position in every per-baby list read below.
		babyIndex = getIntent().getIntExtra("babyIndex", 0);
		
		loadingDialog = new LoadingDialog(this);
		idCardValidator = new IdCardValidator();
		babyInfoLayout = (LinearLayout)findViewById(R.id.llyt_mybabyinfo);
		babyImage = (RoundImageView)findViewById(R.id.iv_babyImage);
		
		babyNameView = (TextView)findViewById(R.id.tv_babyname);
		babyNumView = (TextView)findViewById(R.id.tv_babynum);
		babyBirthView = (TextView)findViewById(R.id.tv_babybirth);
		saveButton = (TextView)findViewById(R.id.tv_savemyinfo);
		
		motherNameView = (TextView)findViewById(R.id.tv_mothername);
		fatherNameView = (TextView)findViewById(R.id.tv_fathername);
		motherIdCardView = (TextView)findViewById(R.id.tv_motheridcard);
		fatherIdCardView = (TextView)findViewById(R.id.tv_fatheridcard);
		addressView = (TextView)findViewById(R.id.tv_address);
		babyIdCardView = (TextView)findViewById(R.id.tv_babyidcard);
		
		babyIdCardLayout = (RelativeLayout)findViewById(R.id.rlyt_babyidcard);
		babyNameLayout = (RelativeLayout)findViewById(R.id.rlyt_babyname);
		motherNameLayout = (RelativeLayout)findViewById(R.id.rlyt_mothername);
		fatherNameLayout = (RelativeLayout)findViewById(R.id.rlyt_fathername);
		motherIdCardLayout = (RelativeLayout)findViewById(R.id.rlyt_motheridcard);
		fatherIdCardLayout = (RelativeLayout)findViewById(R.id.rlyt_fatheridcard);
		addressLayout = (RelativeLayout)findViewById(R.id.rlyt_addr);
		
	}

	@Override
	public void loadData() {
		// Every list is read at the same babyIndex, so the lists must stay parallel: entry i of
		// each belongs to the same baby.
		babyIdCardView.setText(application.getBabyCardId().get(babyIndex));
		babyNameView.setText(application.getBabyNames().get(babyIndex));
		babyNumView.setText(application.getBabyNums().get(babyIndex));
		
		String timestamp = application.getBabyBirths().get(babyIndex);
		// With this pattern the year comes first, then a two-digit month and a two-digit day, each
		// followed by its Chinese unit character.
		String formatTimestamp = AppUtils.formatTimestamp(timestamp, "yyyy年MM月dd日");
		babyBirthView.setText(formatTimestamp);
		
		// Joining with "" always yields a String, so a null entry shows as the text "null" instead
		// of throwing.
		motherNameView.setText(""+application.getMotherName().get(babyIndex));
		fatherNameView.setText(""+application.getFatherName().get(babyIndex));
		motherIdCardView.setText(""+application.getMotherIdCard().get(babyIndex));
		fatherIdCardView.setText(""+application.getFatherIdCard().get(babyIndex));
		addressView.setText(""+application.getHomeAddress().get(babyIndex));
		
		// Listeners are attached only after init has looked the views up, and onClick tells them
		// apart by view id.
		babyImage.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		babyNameLayout.setOnClickListener(this);
		motherNameLayout.setOnClickListener(this);
		fatherNameLayout.setOnClickListener(this);
		motherIdCardLayout.setOnClickListener(this);
		fatherIdCardLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		babyIdCardLayout.setOnClickListener(this);
		
		loadBabyImage();
	}
	
	/**
	 * 加载宝宝头像
	 */
	final void loadBabyImage(){
		// The avatar file is named after the baby number plus ".jpg". The same baby number is the
		// key passed to PhotoPicker in onActivityResult.
		String imageName = application.getBabyNums().get(babyIndex) + ".jpg";
		String filename = AppConfig.avatarDirPath + imageName;
		File imageFile = new File(filename);
		if (imageFile.exists()) {
			// BitmapFactory.decodeFile returns null when the file cannot be decoded, which leaves
			// the view without an image.
			Bitmap bitmap = BitmapFactory.decodeFile(filename);
			babyImage.setImageBitmap(bitmap);			
		} else {
			// Without a stored avatar file, a placeholder drawable is shown.
			babyImage.setImageResource(R.drawable.icon_requesthead);
		}		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Cancelled or failed picks return here, so PhotoPicker only ever sees RESULT_OK.
		if (resultCode != MyBabyInfoActivity.RESULT_OK)	return;
		
		PhotoPicker.getInstance().handleImageResult(this, application.getBabyNums().get(babyIndex),
				babyImage, requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_babyImage:	//选择头像
			// The photo popup is anchored on the whole info layout.
			new PhotoPopupWindow(MyBabyInfoActivity.this, this, babyInfoLayout);
			break;
		case R.id.rlyt_babyname:	//修改宝宝姓名
			// Each row passes its own TextView, so one dialog method serves all seven editable
			// fields.
			showEditDialog(babyNameView);
			break;
		case R.id.rlyt_babyidcard:
			showEditDialog(babyIdCardView);
			break;
		case R.id.rlyt_mothername:
			showEditDialog(motherNameView);
			break;
		case R.id.rlyt_motheridcard:
			showEditDialog(motherIdCardView);
			break;
		case R.id.rlyt_fathername:
			showEditDialog(fatherNameView);
			break;
		case R.id.rlyt_fatheridcard:
			showEditDialog(fatherIdCardView);
			break;
		case R.id.rlyt_addr:
			showEditDialog(addressView);
			break;
		case R.id.tv_savemyinfo:
			// Values are read back from the TextViews, which hold any dialog edits, not from the
			// application lists. Each value is trimmed.
			String babyName = babyNameView.getText().toString().trim();
			String babyIdCard = babyIdCardView.getText().toString().trim();
			String motherName = motherNameView.getText().toString().trim();
			String motherIdCard = motherIdCardView.getText().toString().trim();
			String fatherName = fatherNameView.getText().toString().trim();
			String fatherIdCard = fatherIdCardView.getText().toString().trim();
			String address = addressView.getText().toString().trim();
			
			// The checks run in order and only the first failure shows a toast. The baby's name
			// and ID are required. A parent's ID may be empty, but if present it must be valid: an
			// empty mother ID passes, while "123" shows the mother toast.
			if(babyName.isEmpty()){
				showToast("请填写宝宝名字", ToastType.WARNING);
			}else if(babyIdCard.isEmpty()){
				showToast("请填写宝宝身份证", ToastType.WARNING);
			}else if(!idCardValidator.isValidIdCard(babyIdCard)){
				showToast("请填写正确的宝宝身份证号码", ToastType.WARNING);
			}else if(!motherIdCard.equals("") && !idCardValidator.isValidIdCard(motherIdCard)){
				showToast("请填写正确的母亲身份证号码", ToastType.WARNING);
			}else if(!fatherIdCard.equals("") && !idCardValidator.isValidIdCard(fatherIdCard)){
				showToast("请填写正确的父亲身份证号码", ToastType.WARNING);
			}else{
				// Arguments follow saveBabyInfo's parameter order: getUserId_2 fills mobile, and
				// the father's ID comes before the mother's. The baby number comes from the list
				// and cannot be edited here.
				saveBabyInfo(application.getAreaId(), application.getUserId_2(), 
						application.getBabyNums().get(babyIndex), babyIdCard, fatherIdCard, motherIdCard, 
						babyName, fatherName, motherName, address);
			}
			
			break;
		}
	}
	
	/**
	 * 点击修改信息对应的项
	 * @param itemView
	 */
	private void showEditDialog(TextView itemView){
		// The dialog's number view is cast to ContainsEmojiEditText and seeded with the row's
		// current trimmed text.
		InputDialog input = new InputDialog(MyBabyInfoActivity.this, this);
		ContainsEmojiEditText inputString = (ContainsEmojiEditText)input.getNumberView();
		inputString.setText(itemView.getText().toString().trim());
		
		// The confirm listener receives the input field, the target row TextView and the dialog.
		input.setPositiveClickListener(new ConfirmNameListener(
				MyBabyInfoActivity.this, inputString, itemView, input));
		input.setNegativeClickListener(new DismissDialogListener(this, input));
		input.show();
	}
	
	
	/**
	 * 保存宝宝档案信息到后台
	 * 
	 * @param areaid
	 * @param mobile
	 * @param babynumber
	 * @param babyidcard
	 * @param fatheridcard
	 * @param motheridcard
	 * @param babyname
	 * @param fathername
	 * @param mothername
	 * @param address
	 */
	private void saveBabyInfo(final String areaid, final String mobile,
			final String babynumber, final String babyidcard,
			final String fatheridcard, final String motheridcard,
			final String babyname, final String fathername,
			final String mothername, final String address){
		
		// Each value is encrypted separately by AppUtils.encryptParam before it becomes a POST
		// body field.
		RequestParams params = new RequestParams();
		params.addBodyParameter("area", AppUtils.encryptParam(areaid));
		params.addBodyParameter("mobile", AppUtils.encryptParam(mobile));
		params.addBodyParameter("babynumber", AppUtils.encryptParam(babynumber));
		params.addBodyParameter("babyidcard", AppUtils.encryptParam(babyidcard));
		params.addBodyParameter("fatheridcard", AppUtils.encryptParam(fatheridcard));
		params.addBodyParameter("motheridcard", AppUtils.encryptParam(motheridcard));
		params.addBodyParameter("babyname", AppUtils.encryptParam(babyname));
		params.addBodyParameter("fathername", AppUtils.encryptParam(fathername));
		params.addBodyParameter("mothername", AppUtils.encryptParam(mothername));
		params.addBodyParameter("address", AppUtils.encryptParam(address));
		
		// A fresh HttpManager is made for each save, and the reply goes to BabyInfoUpdateCallback
		// holding this activity.
		HttpManager httpManager = new HttpManager();
		httpManager.send(HttpRequest.HttpMethod.POST, 
				"http://service.example" + AppConfig.updateBabyAndParentsIdCardAndOtherInfoUrl, 
				params, new BabyInfoUpdateCallback(this));
	}

}
