/*
 * City picker screen. loadData reads every row of the city table through AreaDao and splits it
 * into name, id and short-name lists. It then turns these into sort models keyed by the first
 * pinyin letter of each name. The models are sorted with SortKeyComparator and shown through
 * CitySortAdapter, and CityItemClickListener handles a tap.
 */
package com.solraren.babyplan.ui.settings;

import android.view.View;
import android.widget.ListView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.adapter.CitySortAdapter;
import com.solraren.babyplan.ui.entity.City;
import com.solraren.babyplan.utils.common.AreaDao;
import com.solraren.babyplan.utils.plug.sort.CharacterParser;
import com.solraren.babyplan.utils.plug.sort.SortKeyComparator;
import com.solraren.babyplan.utils.plug.sort.SortModel;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@ContentView(R.layout.activity_citys)
public class CitysListActivity extends BaseActivity{
	@ViewInject(R.id.country_lvcountry)
    private ListView cityListView;
    private CitySortAdapter cityAdapter;
    List sortedCities;
    private ArrayList cityRecords;
    
    private SortKeyComparator cityComparator;
    private CharacterParser pinyinHelper;
    private final String tag = "CitysListActivity";
    private List cityNames = new ArrayList();
    private List cityIds = new ArrayList();
    private List parentIds = new ArrayList();
	@Override
	public void Pre(View target) {
		finish();
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		
	}

	@Override
	public void loadData() {
		
		cityRecords = AreaDao.getInstance(this).queryAreas("select * from city");
        loadCities();
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
		
	}
	/**
	 * The three lists are read at the same index, so they must be the same length: list1 gives the
	 * name, list2 the pinyin field and list3 the id.
	 */
	private List buildSortedCities(List list1, List list2,List list3) {

		
	    List localList = new ArrayList();
	    for (int i = 0; i < list1.size(); i++)
	    {
	      SortModel sortModel = new SortModel();
	      sortModel.setName((String)list1.get(i));
	      sortModel.setPinyin((String)list2.get(i));
	      sortModel.setId((String)list3.get(i));
	      String str1 = this.pinyinHelper.toPinyin((String)list1.get(i));
	      // Correct the pinyin of Chongqing so it sorts under C
	      if(str1.equals("zhongqing")){
	    	  str1="chongqing";  
	      }
	      // The sort key is the first pinyin letter in upper case, so if toPinyin gives "beijing"
	      // the key is B. Anything outside A to Z, such as a digit, is grouped under #.
	      String str2 = str1.substring(0, 1).toUpperCase();
	      if (str2.matches("[A-Z]"))
	        sortModel.setSortKey(str2.toUpperCase());
	      else
	        sortModel.setSortKey("#");
	      localList.add(sortModel);
	    }
	    return localList;
	  }
	
	  private void loadCities()
	  {
	    try
	    {
	      this.pinyinHelper = CharacterParser.getInstance();
	      this.cityComparator = new SortKeyComparator();
	      // A null query result leaves the lists empty, which gives an empty sorted list and an
	      // empty adapter.
	      if (this.cityRecords != null)
	    	  for (int i = 0; i < this.cityRecords.size(); i++)
	        {
	    		// These lists are fields and are not cleared here, so each run appends to whatever
	    		// an earlier run added.
	    		this.cityNames.add(((City)this.cityRecords.get(i)).getName());
	        	this.cityIds.add(((City)this.cityRecords.get(i)).getId()); 
	        	this.parentIds.add(((City)this.cityRecords.get(i)).getShortName());
	        }
	      this.sortedCities = buildSortedCities(this.cityNames, this.cityIds,this.parentIds);
	      Collections.sort(this.sortedCities, this.cityComparator);
	      this.cityAdapter = new CitySortAdapter(this, this.sortedCities);
	      this.cityListView.setAdapter(this.cityAdapter);
	      return;
	    }
	    catch (Exception localException)
	    {
	      localException.printStackTrace();
	    }
	  }

	
}
