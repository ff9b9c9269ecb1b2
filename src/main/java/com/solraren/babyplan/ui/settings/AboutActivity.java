/*
 * About screen. On init it injects views, sets the title and intro text, shows the installed
 * version name and picks one of two site links by the user's area id. Pre closes the screen and
 * loadData does nothing.
 */
package com.solraren.babyplan.ui.settings;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_about)
public class AboutActivity extends BaseActivity{
	@ViewInject(R.id.tv_title_txt)
    private TextView titleText;
   @ViewInject(R.id.about_version)
	private TextView versionText; 
   @ViewInject(R.id.textView2)
   	private TextView introText; 
   @ViewInject(R.id.about_net)
   private TextView netText; 
   private String introContent="    中国每年有超过2000万的新生儿诞生，疫苗接种管理已成为是一个长期且巨大的工程，各位新生儿父母：接种疫苗的知识大家了解么？脊髓灰质炎疫苗有什么作用？活苗和死苗都是什么？一类和二类的区别在哪里？ 到哪儿去接种疫苗？打疫苗很多时候也是个苦力活：奔波、等待...什么时候打什么疫苗，发生状况如何处理？ \n\n    宝贝计划，为您提供儿童疫苗接种通知提醒、疫苗接种查询、科学育儿知识等信息，是您科学育儿的好帮手！\n\n    宝宝健康—从接种疫苗开始。";
   private String siteLink="<a href = \"http://app.vaccine-portal.example\">http://app.vaccine-portal.example</a>";
   private String siteIndexLink="<a href = \"http://app.vaccine-portal.example/indexnoios.html\">http://app.vaccine-portal.example/indexnoios.html</a>";
	
	@Override
	public void Pre(View target) {
		finish();
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		titleText.setText(this.getResources().getString(R.string.activity_about_top_name));
		introText.setText(introContent);
		
		String pkName = this.getPackageName();
		String versionName="";
		
		try {

			// The version name comes from the package manager for this package; if the lookup
			// throws, the version field keeps its layout text.
			versionName = getPackageManager().getPackageInfo(pkName, 0).versionName;
			versionText.setText("版本号:" + versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Without an area id (a guest) the site link is shown.
		String VIPareaidString=application.getAreaId();
		Log2.logDebug("VIPareaidString = "+VIPareaidString);
		// Areas whose code starts with "15" get the index page link
		String headString=VIPareaidString==null||VIPareaidString.length()<2?"":VIPareaidString.substring(0,2);
		if(headString.equals("15")){
			netText.setText(Html.fromHtml(siteIndexLink));
		}
		else{
			netText.setText(Html.fromHtml(siteLink));
			
		}
		// Html.fromHtml only styles the anchor; LinkMovementMethod is what makes a tap on it open
		// the link.
		netText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void loadData() {
		
	}

	
}
