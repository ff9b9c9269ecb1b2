/*
 * Lists every vaccine sorted by the first letter of its short name's pinyin, with a letter side
 * bar, a filter box and row taps. onCreate prepares the pinyin parser and comparator, then calls
 * loadVaccines, which needs the parser to give each vaccine a sort key. It falls back to
 * DatabaseManager's shared database when the system recreated the fragment. onCreateView finds the
 * views and calls setupViews, which sorts vaccineList, binds it to VaccineIndexAdapter and hooks
 * up SectionSelectListener and FilterTextWatcher. Typing in the filter box reaches filterVaccines,
 * which hands a filtered, sorted list to the adapter.
 */
package com.solraren.babyplan.ui.vaccinepool;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.utils.common.DatabaseManager;
import com.solraren.babyplan.utils.plug.sort.CharacterParser;
import com.solraren.babyplan.utils.plug.sort.ClearEditText;
import com.solraren.babyplan.utils.plug.sort.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllVaccineFragment extends Fragment{

	//按照拼音排序疫苗的适配器
	VaccineIndexAdapter adapter;
			
	//存放所有疫苗的集合
	private List vaccineList=new ArrayList<>();
	
	//ListView控件
	ListView listView;
	//全局
	MyApplication app;
	//将中文转化为拼音的对象
	private CharacterParser characterParser;
	//IndexTiled中的的滑动条
	private SideBar sideBar;
	//文字提示框，用户提示选中字母是那几个
	private TextView dialogText;
	//比较器
	private VaccineComparator comparator;
	//获取到数据库文件
	private SQLiteDatabase database;

	//过滤输入框的文字的
	private ClearEditText filterEdit;
	//参数为数据库的文件对象
	//框架重建时使用的无参构造方法
	public AllVaccineFragment(){
	}

	public AllVaccineFragment(SQLiteDatabase database){
		this.database=database;
	}
	
	/**
	 * 为滑动栏设置事件
	 */
	private void setupViews() {
		//显示滑动的字和滑动那一列向匹配（将sideBar与dialogText绑定的意思）
		sideBar.setTextView(dialogText);
		//滑动事件的监听
		sideBar.setOnTouchingLetterChangedListener(new SectionSelectListener(this));
		//按照字母顺序进行排序
		Collections.sort(vaccineList,comparator);
		//初始化adapter
		adapter=new VaccineIndexAdapter(getActivity(), vaccineList);
		// vaccineList was sorted just above, so the first display is already in comparator order.
		listView.setAdapter(adapter);
		// Added last because filterVaccines calls adapter.setVaccines, so the adapter must exist
		// before any text change arrives.
		filterEdit.addTextChangedListener(new FilterTextWatcher(this));
	}
	    
	
	/**
	 * An empty or null filter shows the full list; the local variable then refers to vaccineList
	 * itself, so the sort below reorders the master list in place. Otherwise a new list keeps each
	 * vaccine whose short name contains the text or whose pinyin starts with it; both tests are
	 * case-sensitive as written. Example: with the filter "b", a vaccine is kept if "b" occurs in
	 * its short name or its pinyin begins with "b".
	 */
	final void filterVaccines(String filterStr){
		List filterVaccineList=new ArrayList<>();
		if(TextUtils.isEmpty(filterStr)){
			filterVaccineList.clear();
			filterVaccineList=vaccineList;;
		}else{
			filterVaccineList.clear();
			
			for(Vaccine vaccine:(List<Vaccine>)vaccineList){
				String name=vaccine.getShortName();
				//名称包含输入或拼音以输入开头时保留
				if(name.indexOf(filterStr.toString())!=-1||characterParser.toPinyin(name).startsWith(filterStr.toString())){
					filterVaccineList.add(vaccine);
				}
			}
		}
		//根据a-z进行排序
        Collections.sort(filterVaccineList, comparator);
        // The adapter receives the new list and drops what it showed before; apart from its order,
        // vaccineList itself is not changed.
        adapter.setVaccines(filterVaccineList);
	}
	/**
	 * 加载疫苗
	 */
	private void loadVaccines() {
		//cursor的作用相当于指向从数据库读取到的行的指针
		Cursor cursor=database.rawQuery("select * from vaccine", null);
		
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
			//获得可替代的疫苗列表
			String fungibleList=cursor.getString(cursor.getColumnIndex("fungible_list"));
			Vaccine vaccine=new Vaccine();
			// is_must "1" becomes 必打 and "2" becomes 可选, and is_free maps the same way to 免费 and
			// 自费; other values leave the fields unset.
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
			//截取汉语拼音的第一个字母
			String pinyin=characterParser.toPinyin(shortName);
			// The sort key is the upper-cased first character of the pinyin. Example: pinyin "abc"
			// gives "A", while pinyin starting with a digit or any other non-letter fails [A-Z],
			// so the key becomes "#".
			String sortString=pinyin.substring(0, 1).toUpperCase();
			//正则表达式，判断首字母是否是英文字母
			if(sortString.matches("[A-Z]")){
				vaccine.setSortKey(sortString.toUpperCase());
			}else{
				vaccine.setSortKey("#");
			}
			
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
		// The parser and comparator are created here, before loadVaccines and onCreateView,
		// because the sort keys and all sorting depend on them.
		app=(MyApplication) getActivity().getApplication();
		//将中文转化为拼音
		characterParser=CharacterParser.getInstance();
		//比较器
        comparator = new VaccineComparator();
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
		View contentView=inflater.inflate(R.layout.fragment_allvaccineinfo, container, false);
		//将listview绑到控件上
		listView=(ListView)contentView.findViewById(R.id.lv_vaccine);
		sideBar=(SideBar)contentView.findViewById(R.id.sidrbar_vaccine);
		//悬浮的字
		dialogText=(TextView)contentView.findViewById(R.id.dialog_vaccine);
		filterEdit=(ClearEditText)contentView.findViewById(R.id.vaccine_filter_edit);
		//为滑动栏和悬浮的字赋值
		setupViews();
		//为listView设置点击事件的监听器
        listView.setOnItemClickListener(new VaccineItemClickListener(this));
		return contentView;
	}
}
