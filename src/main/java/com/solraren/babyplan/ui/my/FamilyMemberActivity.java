/*
 * Shows family member details: a row of baby avatars above a grid of relations. init injects the
 * views, attaches FamilyMemberAdapter to the grid with BabySelectListener, and builds one avatar
 * view per baby name. loadData sets the caption and the OK and cancel listeners. The baby names
 * list and the baby number list in application are read at the same index, so they need the same
 * order and length.
 */
package com.solraren.babyplan.ui.my;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.widget.RoundImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;

/**
 * @ClassName: FamilyMemberActivity
 * @Description: 家庭成员明细界面
 */
@ContentView(R.layout.activity_familyinfo)
public class FamilyMemberActivity extends BaseActivity {
  /** 宝宝头像布局渲染器 */
  LayoutInflater inflater;
  /** 宝宝头像区域    */ 
  @ViewInject(R.id.llyt_mybabyface)
  LinearLayout llyt_babyfaces;
  /** 父母和家人网格    */
  private GridView gridView_familymemb;
  /** 网格适配器       */
  FamilyMemberAdapter memberAdapter;
  /** 布局渲染器       */
  LayoutInflater layoutInflater;
  /** 标签界面返回码      */
  private final int activity_codeLabel = 101;
  /** 标签界面          */
  TextView[] labelViews = new TextView[14];
  /**
   * Fourteen names, matching the 14 slots of labelViews.
   */
  String[] relationNames = new String[]{"爸爸","妈妈","爷爷","奶奶",
		  "叔叔","婶婶","姑姑","姑父","姥爷","姥姥","舅舅","舅妈","阿姨","姨夫"};
  /** 选择项标识        */
  int curRelationIndex = 0;
  /** 当前宝宝编号        */
  int curBabyIndex = 0;
  /** 宝宝昵称    */
  @ViewInject(R.id.tv_mynicheng)
  TextView tv_mybabynicheng;
  /** 确定按钮 */
  @ViewInject(R.id.tv_ok)
  private TextView okBtn;
  /** 取消按钮 */
  @ViewInject(R.id.tv_cancel)
  private TextView cancelBtn;
  /** 事件Handler */
  Handler handler = new FamilyMemberHandler(FamilyMemberActivity.this);
  
  /**
   * 用于创建宝宝界面
   * @param inflater 布局渲染器
   * @param index 宝宝序列号
   * @param resLayout 布局ID
   */
  final View createBabyView(final LayoutInflater inflater,int index,int resLayout){
	// 布局参数
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
			,LinearLayout.LayoutParams.WRAP_CONTENT);
	// setMargins takes pixels: 10 on the left, 5 on top and bottom, and none on the right.
	params.setMargins(10, 5, 0, 5);
	// 视图组件
    View  babyView = inflater.inflate(resLayout, null);
    babyView.setLayoutParams(params);
    // 赋值宝宝昵称
    TextView tv_babyname = (TextView)babyView.findViewById(R.id.tv_mybabyname);
    // index must be valid for the baby names list; addBabyViews only passes indices below its
    // size.
    tv_babyname.setText(application.getBabyNames().get(index));
    // 赋值宝宝头像
    RoundImageView iv_babyface = (RoundImageView)babyView.findViewById(R.id.iv_mybabyface);
    // The avatar path is avatarDirPath plus the baby number plus ".jpg", so baby number 3 gives
    // avatarDirPath + "3.jpg".
    String curBabyPhoto = AppConfig.avatarDirPath 
  			+ application.getBabyNums().get(index) + ".jpg";
    // When the file is absent, the layout's default image is left in place.
    if((new File(curBabyPhoto)).exists())
        iv_babyface.setImageBitmap(BitmapFactory.decodeFile(curBabyPhoto));
    // 设置事件监听器
    babyView.setOnClickListener(new BabyTabListener(FamilyMemberActivity.this,index,inflater));
    return babyView;
  }

  /**
   * 增加标识界面
   */
  private void addBabyViews(){
    View  tempView;
    inflater = getLayoutInflater();
    // 增加标签界面
    for(int i=0;i<application.getBabyNames().size();i++){
      // Only index 0 uses the pressed layout, which marks the first baby as selected at start,
      // matching curBabyIndex starting at 0.
      if(0 == i ){
         tempView = createBabyView(inflater, i,R.layout.item_main_baby_pressed);
      }else{
         tempView = createBabyView(inflater, i,R.layout.item_main_baby_released);
      }
      // Avatars are appended in list order, so the position in the row equals the baby index.
      llyt_babyfaces.addView(tempView);
    }	
  }
  
  /**	
   * 点击顶部“返回”按钮后，执行的操作：	     
   * @param v 当前View对象
   */
  @Override
  public void Pre(View v){ 
	  finish();
  }
  
  /**
   * 父类方法的实现
   */
  @Override
  public void init() {
	ViewUtils.inject(FamilyMemberActivity.this);
	gridView_familymemb = (GridView) findViewById(R.id.gridView_familymember);
	// 标签适配器
	memberAdapter = new FamilyMemberAdapter(FamilyMemberActivity.this);
	gridView_familymemb.setAdapter(memberAdapter);
	// 设置事件监听器
	gridView_familymemb.setOnItemClickListener(new BabySelectListener(FamilyMemberActivity.this));
    // 增加标识界面
    addBabyViews();
  }

  /**
   * 父类方法的实现
   */
  @Override
  public void loadData() {
	// Skipped when there are no babies, since get would then throw; curRelationIndex, still 0
	// here, picks the name shown.
	if(application.getBabyNames().size() != 0){  
		tv_mybabynicheng.setText("我是宝宝" + application.getBabyNames().get(curRelationIndex) + "的");
	}
    // 设置点击监听器
    okBtn.setOnClickListener(new ConfirmSelectionListener(FamilyMemberActivity.this));
    cancelBtn.setOnClickListener(new CloseListener(FamilyMemberActivity.this));
  }
    
}
