/*
 * Lists every vaccine ordered by age, with a side bar of ages that jumps to the first matching row
 * and row taps that open the vaccine detail screen. onCreate fills vaccineList once from the
 * vaccine table. It uses the database given to the constructor or, for an instance the system
 * recreated through the no-argument constructor, the shared database from DatabaseManager.
 * onCreateView binds that same list to AgeVaccineAdapter and attaches AgeSideBarTouchListener and
 * AgeVaccineItemClickListener. Those listeners read vaccineList, listView and app directly, so the
 * fields are package-visible and must be set before any touch or tap arrives.
 */
package com.solraren.babyplan.ui.vaccinepool;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.utils.common.DatabaseManager;
import com.solraren.babyplan.utils.plug.sort.SideBarOfVaccinePool;

import java.util.ArrayList;
import java.util.List;

public class AgeVaccineFragment extends Fragment{
	
	//按年龄排序疫苗的适配器
	private AgeVaccineAdapter adapter;
	
	//存放所有疫苗的集合
	List vaccineList=new ArrayList<>();
	
	//ListView控件
	ListView listView;
	//全局
	MyApplication app;
	//IndexTiled中的的滑动条
	private SideBarOfVaccinePool sideBar;
	//文字提示框，用户提示选中字母是那几个
	private TextView dialogText;
	//获取到数据库文件
	private SQLiteDatabase database;

	//框架重建时使用的无参构造方法
	public AgeVaccineFragment(){
	}

	//参数为数据库的文件对象
	public AgeVaccineFragment(SQLiteDatabase database){
		this.database=database;
	}
	
	/**
	 * 搜索某个年龄首次出现的下标
	 * @param age 疫苗的接种年龄
	 * @return 下标，找不到返回-1
	 */
	final int positionOf(String age){
		// A linear scan that stops at the first match. Because the query sorts by age, rows of one
		// age are contiguous, so the match is the start of that run. Example: with ages "0", "0",
		// "1" in order, positionOf("1") returns 2 and positionOf("2") returns -1.
		int pos = -1;
        for (int j = 0; j < vaccineList.size(); j++) {
            if (age.equals(((Vaccine)vaccineList.get(j)).getAge())) {
                pos = j;
                break;
            }
        }
        return pos;
	}

	/**
	 * 加载疫苗
	 */
	private void loadVaccines() {
		//cursor的作用相当于指向从数据库读取到的行的指针
		Cursor cursor=database.rawQuery("select * from vaccine order by age asc", null);

		//cursor.moveToNext()循环，一次获得一个vaccine内容
		while(cursor.moveToNext()){
			//获得疫苗短名称
			String shortName=cursor.getString(cursor.getColumnIndex("short_name"));
			//获得疫苗代码
			String code=cursor.getString(cursor.getColumnIndex("code"));
			//获得疫苗全称
			String fullName=cursor.getString(cursor.getColumnIndex("full_name"));
			//获得疫苗是否是必打的
			String isMust=cursor.getString(cursor.getColumnIndex("is_must"));
			//获得疫苗是否是免费的
			String isFree=cursor.getString(cursor.getColumnIndex("is_free"));
			//获得疫苗注射对象
			String injectObject=cursor.getString(cursor.getColumnIndex("inject_object"));
			//获得疫苗接种方式
			String inoculateWay=cursor.getString(cursor.getColumnIndex("inoculate_way"));
			//获得疫苗性状
			String trait=cursor.getString(cursor.getColumnIndex("trait"));
			//获得疫苗规格
			String specification=cursor.getString(cursor.getColumnIndex("specification"));
			//获得疫苗注射类型
			String injectType=cursor.getString(cursor.getColumnIndex("inject_type"));
			//获得疫苗预防疾病
			String prevention=cursor.getString(cursor.getColumnIndex("prevention"));
			//疫苗作用机理
			String effect=cursor.getString(cursor.getColumnIndex("effect"));
			String immuneProcedure=cursor.getString(cursor.getColumnIndex("immune_procedure"));
			//注射前注意事项
			String beforeAnnouncements=cursor.getString(cursor.getColumnIndex("before_announcements"));
			//注射后注意事项
			String afterAnnouncements=cursor.getString(cursor.getColumnIndex("after_announcements"));
			//注射过程中不良反应处置
			String untowardEffect=cursor.getString(cursor.getColumnIndex("untoward_effect"));
			//获得疫苗的禁忌症
			String taboo=cursor.getString(cursor.getColumnIndex("taboo"));
			//获得疫苗的注意事项
			String announcements=cursor.getString(cursor.getColumnIndex("announcements"));
			//第一针年龄
			String age=cursor.getString(cursor.getColumnIndex("age"));
			//获得可替代的疫苗列表
			String fungibleList=cursor.getString(cursor.getColumnIndex("fungible_list"));
			// Each row becomes a new Vaccine appended to vaccineList, so the list keeps the
			// query's age order.
			Vaccine vaccine=new Vaccine();
			// is_must "1" becomes 必打 and "2" becomes 可选; any other value leaves the field unset.
			// is_free below follows the same pattern with 免费 and 自费.
			if(isMust.equals("1")){
				vaccine.setIsMust("必打");
			}else if(isMust.equals("2")){
				vaccine.setIsMust("可选");
			}
			
			if(isFree.equals("1")){
				vaccine.setIsFree("免费");
			}else if(isFree.equals("2")){
				vaccine.setIsFree("自费");
			}
			
			// The age is kept exactly as read, because positionOf compares it with String.equals
			// against the side bar's value.
			vaccine.setAge(age);
			vaccine.setCode(code);
			vaccine.setEffect(effect);
			vaccine.setFullName(fullName);
			vaccine.setInjectObject(injectObject);
			vaccine.setInjectType(injectType);
			vaccine.setInoculateWay(inoculateWay);
			vaccine.setTrait(trait);
			vaccine.setShortName(shortName);
			vaccine.setPrevention(prevention);
			vaccine.setSpecification(specification);
			vaccine.setImmuneProcedure(immuneProcedure);
			vaccine.setBeforeAnnouncements(beforeAnnouncements);
			vaccine.setAfterAnnouncements(afterAnnouncements);
			vaccine.setUntowardEffect(untowardEffect);
			vaccine.setTaboo(taboo);
			vaccine.setAnnouncements(announcements);
			vaccine.setFungibleList(fungibleList);
			vaccineList.add(vaccine);
			}
		//关闭cursor
		cursor.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// app is kept because AgeVaccineItemClickListener stores the chosen vaccine through it.
		app=(MyApplication) getActivity().getApplication();
        if(database==null){
        	// A fragment the system restored takes the shared database.
        	database=DatabaseManager.getDatabase();
        }
        //加载疫苗
        loadVaccines();
       
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView=inflater.inflate(R.layout.fragment_agevaccineinfo, container, false);
		//获取侧边年龄栏
      	sideBar=(SideBarOfVaccinePool)contentView.findViewById(R.id.sidrbar_agevaccine);
      	dialogText=(TextView)contentView.findViewById(R.id.dialog_vaccine);
      	//将sideBar与dialogText绑定
      	sideBar.setTextView(dialogText);
		//将listview绑到控件上
				listView=(ListView)contentView.findViewById(R.id.listview_agevaccine);
				
				//设置适配器，将数据和界面一一映射，

				//初始化adapter
				adapter=new AgeVaccineAdapter(getActivity(), vaccineList);
				// The adapter gets vaccineList itself, so row positions match the indexes used by
				// positionOf and the click listener.
				listView.setAdapter(adapter);
				//为listView设置点击事件的监听器
				listView.setOnItemClickListener(new AgeVaccineItemClickListener(this));
				
				//为滑动栏设置事件处理器(设置相应的响应事件监听器)
				sideBar.setOnTouchingAgeChangedListener(new AgeSideBarTouchListener(this));
		return contentView;
	}
}
