/*
 * Central static configuration for the app: relative web-service endpoint paths, a few default
 * flags and shared lists, local storage directory paths, growth-chart reference tables and
 * appointment time slots. Every value is a static field set once when the class is first loaded,
 * and static initializers run in textual order, so each field built from another captures that
 * field's value at load time. Endpoint strings end in '?' so a query string can be appended, and
 * directory paths end in a separator so file names can be appended. The growth tables line up
 * column by column with ageMonths, and the two appointment arrays match by index.
 */
package com.solraren.babyplan.utils.common;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Has only static fields and no methods, so all of its work happens in the static initializers
 * when the class is first touched.
 */
public class AppConfig {

	/**
	 * Relative path with no scheme or host, so every endpoint below needs a base address in front
	 * before it can be requested. It is not final, but reassigning it after load does not change
	 * any endpoint string already built from it.
	 */
	public static String servicePath = "/service.asmx";
	
	/**
	 * Each endpoint is servicePath, a slash, the operation name and a trailing '?'; for example
	 * this one becomes '/service.asmx/GetPricePackage?', ready for 'name=value' pairs to be
	 * appended.
	 */
	public static String pricePackageUrl = servicePath+"/GetPricePackage?";
	public static String openSmsUrl = servicePath+"/OpenSms?";//开通短信提醒
	public static String loginOnlineStateUrl = servicePath+"/LoginOnlineState?";
	public static String userVCodeCheckUrl = servicePath+"/UserVCodeCheck?";

	
	/**
	 * Like the rest, this is a plain non-final static, so replacing one endpoint at runtime leaves
	 * every other endpoint untouched.
	 */
	public static String wxOrderQueryUrl=servicePath+"/WxOrderQuery?";
	public static String tsMessageUrl=servicePath+"/GetTSMessage?";
	public static String loginWithOnlineStateUrl=servicePath+"/LoginWithOnlineState?";
	public static String loginNoticeUrl=servicePath+"/LoginNotice?";
	public static String babyUrlByBirthdayUrl=servicePath+"/GetBabyURLbyBirthday?";
	public static String babyRecipesUrl=servicePath+"/BabyRecipes?";
	public static String babyTempByBabynumberAndDaysUrl=servicePath+"/GetBabyTempByBabynumberAndDays?";
	public static String searchNearHospitalUrl=servicePath+"/SearchNearHospital?";
	public static String vaInfoNewUrl = servicePath+"/GetVaInfonew?";
	public static String vaInfoNewCodeUrl = servicePath+"/GetVaInfoNewCode?";
	public static String methVaccinesflowUrl = servicePath+"/MethVaccinesflow?";
	public static String entertainmentLoadUrl = servicePath+"/EntertainmentLoad?";
	public static String gettokenUrl = servicePath+"/gettoken?";
	/**
	 * Its counterpart deleteGrowthRecordNewUrl below uses the same 'GrowthRecord_new' naming, and
	 * the path segment is sent exactly as written, including case and underscore.
	 */
	public static String updateGrowthRecordNewUrl=servicePath+"/UPDateGrowthRecord_new?";//更新成长档案
	public static String searchAllGrowthRecordNewInfoUrl=servicePath+"/SearchAllGrowthRecord_New_Info?";
	public static String searchPassUrl=servicePath+"/SearhPass?";
	public static String sendTmpPassUrl=servicePath+"/SendTmpPass?";
	public static String sendTmpPassOnlyUrl=servicePath+"/SendTmpPassOnly?";
	public static String userRegisterUrl=servicePath+"/UserRegister?";

	/**
	 * noBabyUrl and haveBabyUrl are two separate operations that differ only in their path
	 * segment.
	 */
	public static String noBabyUrl=servicePath+"/NoBaby?";
	public static String haveBabyUrl=servicePath+"/HaveBaby?";

	public static String userOpinionAndReplyUrl=servicePath+"/UserOpinionAndReply?";

	public static String deleteGrowthRecordNewUrl=servicePath+"/DeleteGrowthRecord_new?";//删除记录
	public static String searchChildCircleClassListUrl=servicePath+"/SearchChildCircleClassList?";
	public static String searchCircleListUrl=servicePath+"/SearchCircleList?";//获取某分类下的动态
	public static String searchCircleReplyUrl=servicePath+"/SearchCircleReply?";//获取某动态下的评论
	public static String addCircleReplyUrl=servicePath+"/ADDCircleReply?";//添加某动态下的评论
	public static String addCircleUrl=servicePath+"/ADDCircle?";
	public static String searchUsersHeardByMobileUrl = servicePath+"/SearchUsersHeardByMobile?";//通过phone获取用户头像
	public static String searchUsersHeardByMobileBabynumberUrl = servicePath+"/SearchUsersHeardByMobileBabynumber?";//通过babynumber获取用户头像
	public static String searchMyCircleListUrl = servicePath+"/SearchMyCircleList?";//查询我的动态
	public static String searchMyReplyCircleListUrl = servicePath+"/SearchMyReplyCircleList?";//查询我的评论
	public static String uploadOpinionUrl = servicePath+"/UploadOpinion?";//上传意见反馈
	public static String searchNewsListWithUrl = servicePath+"/SearchNewsListWithUrl?";
	public static String searchNewsUrl = servicePath+"/SearchNews?";
	public static String searchNewsByMobileUrl = servicePath+"/SearchNewsByMobile?";
	public static String searchChildRearingListWithClassIdUrl = servicePath+"/SearchChildRearingListWithClassId?";
	public static String searchChildRearingUrl = servicePath+"/SearchChildRearing?";
	public static String modPassUrl = servicePath+"/ModPass?";//修改密码
	public static String searchNewsListByBacHtmUrl = servicePath+"/SearchNewsListByBacHtm?";
	public static String searchCircleTopBannerUrl = servicePath+"/SearchCircleTopBanner?";
	public static String searchCircleTopListUrl = servicePath+"/SearchCircleTopList?";
	public static String changeNickNameUrl = servicePath+"/ChangeNickName?";//修改昵称
	public static String searchVaccineKnowledgeListUrl = servicePath+"/SearchVaccineKnowledgeList?";//疫苗科普列表
	public static String searchVaccineKnowledgeUrl = servicePath+"/SearchVaccineKnowledge?";//疫苗科普内容
	/**
	 * Forms a pair with decreaseCircleLikeCountUrl on the next line; the two operation names
	 * differ only in the Increase/Decrease prefix.
	 */
	public static String increaseCircleLikeCountUrl = servicePath+"/IncreaseCircleLikeCount?";//点赞
	public static String decreaseCircleLikeCountUrl = servicePath+"/DecreaseCircleLikeCount?";//取消赞
	/**
	 * Forms a pair with newsFavoriteRemoveUrl, and searchNewsFavoriteUrl reads back the same
	 * favorites.
	 */
	public static String newsFavoriteAddUrl = servicePath+"/NewsFavoriteAdd?";//新闻收藏
	public static String newsFavoriteRemoveUrl = servicePath+"/NewsFavoriteRemove?";//取消收藏
	public static String searchNewsFavoriteUrl = servicePath+"/SearchNewsFavorite?";//查询收藏
	public static String searchCircleLikedUrl = servicePath+"/SearchCircleLiked?";//获取赞过的列表
	public static String addGrowthRecordHeightWeightUrl = servicePath+"/ADDGrowthRecord_HeightWeight?";//测量结果添加
	public static String searchAllGrowthRecordHeightWeighUrl = servicePath+"/SearchAllGrowthRecord_HeightWeigh?";
	public static String addCircleReviewUrl = servicePath+"/ADDCircleReview?";//点评上传
	public static String searchCircleReviewUrl = servicePath+"/SearchCircleReview?";//点评查看
	public static String searchFirstPageGraphicRecommendUrl = servicePath+"/SearchFirstPageGraphicRecommend?";
	public static String searchGrowthRecordHeightWeightByIdUrl = servicePath+"/SearchGrowthRecord_HeightWeightById?";//查询某一项测量数据
	public static String searchFirstPageWeatherUrl = servicePath+"/SearchFirstPageWeather?";//查询城市天气
	public static String getNextVaccineDaysByBabynumberUrl = servicePath+"/GetNextVaccineDaysByBabynumber?";//疫苗提醒倒计时
	/**
	 * A separate operation from addCircleUrl; the two paths differ only by the trailing '1' in the
	 * operation name.
	 */
	public static String addCircle1Url = servicePath+"/ADDCircle1?";
	public static String searchGrowthRecordHeightWeightListUrl = servicePath+"/SearchGrowthRecord_HeightWeightList?";
	public static String searchAllGrowthRecordHeightUrl = servicePath+"/SearchAllGrowthRecord_Height?";//身高查询结果
	public static String searchAllGrowthRecordWeightUrl = servicePath+"/SearchAllGrowthRecord_Weight?";//体重查询结果

	//预约医院
	public static String getCityListByAreaUrl = servicePath+"/GetCityListByArea?";//获取某地市下辖的区县
	/**
	 * These appointment endpoints are listed in the order of their Chinese comments: area,
	 * hospital list, hospital detail, bookable slots for a date, booking, records and
	 * cancellation.
	 */
	public static String getHospitalListByAreaUrl = servicePath+"/GetHospitalListByArea?";//根据某区县的areaID获取该区县下的所有医院
	public static String getHospitalInfoByAreaUrl = servicePath+"/GetHospitalInfoByArea?";//获取某医院详细信息
	public static String getBabyPreBacByPreDateUrl = servicePath+"/GetBabyPreBacByPreDate?";//获取某医院某一天可预约
	public static String registeredHospitalUrl = servicePath+"/RegisteredHospital?";//预约选中时间段
	public static String getBabyRegisteredUrl = servicePath+"/GetBabyRegistered?";//获取预约记录
	public static String cancelRegisteredUrl = servicePath+"/CancelRegistered?";//取消预约
	/**
	 * The Html and UpHtml variants are distinct operations from babyUrlByBirthdayUrl; each is its
	 * own path segment, not a parameter.
	 */
	public static String babyUrlByBirthdayHtmlUrl = servicePath+"/GetBabyURLbyBirthdayHtml?";
	public static String babyUrlByBirthdayUpHtmlUrl = servicePath+"/GetBabyURLbyBirthdayUpHtml?";
	public static String updateBabyAndParentsIdCardAndOtherInfoUrl = servicePath+"/UpdateBabyAndParentsIdCardAndOtherInfo?";
	

	
	/**
	 * 1 and 0 are the two selection values; noneSelection equals the default value of an int
	 * field, so an int field left unassigned reads the same as noneSelection.
	 */
	public static int defaultSelection = 1;
	public static int noneSelection = 0;
	
	/**
	 * Defaults to true and is not final, so any caller can flip it for every other reader.
	 */
	public static boolean enabledByDefault =  true;
	
	/**
	 * Raw, shared, mutable lists created once at class load and not replaced in this class. Every
	 * caller sees the same instance, ArrayList is not synchronized, and with no element type the
	 * elements come back as Object, so readers must cast.
	 */
	public static List pendingItems = new ArrayList();
	public static List completedItems = new ArrayList();
	
	/**
	 * 应用程序根目录名称
	 */
	public static String familyDirName = ".bbjh-family";
	
	/**
	 * These subdirectory names are joined under rootDirPath at load time; changing one later does
	 * not change the paths already built from it.
	 */
	public static String imageCacheDirName  = "imgcache";
	
	public static String avatarDirName = "avadar";
	
	public static String videoCacheDirName = "videocache";
	
	public static String apkDownloadDirName = "apkdownload";
	
	/**
	 * Unlike the other directory names, this one is joined directly under external storage rather
	 * than under familyDirName.
	 */
	public static String pictureDirName = "宝贝计划图片";
	
	/**
	 * 应用程序根目录
	 */
	public static final String rootDirPath = Environment.getExternalStorageDirectory() + File.separator + familyDirName + File.separator;
	
	/**
	 * Built from rootDirPath, which is computed at class load from
	 * Environment.getExternalStorageDirectory(); with storage at /sdcard this gives
	 * /sdcard/.bbjh-family/imgcache/. rootDirPath can read familyDirName only because
	 * familyDirName is declared earlier in the file. The trailing separator lets callers append a
	 * file name by plain concatenation.
	 */
	public static final String imageCacheDirPath = rootDirPath + imageCacheDirName+File.separator;
	
	/**
	 * Same construction as imageCacheDirPath; with storage at /sdcard it gives
	 * /sdcard/.bbjh-family/avadar/.
	 */
	public static final String avatarDirPath = rootDirPath + avatarDirName+File.separator;
	
	/**
	 * Resolves to the videocache subdirectory of the app root, with a trailing separator.
	 */
	public static final String videoCacheDirPath = rootDirPath + videoCacheDirName+File.separator;
	
	/**
	 * Resolves to the apkdownload subdirectory of the app root, with a trailing separator.
	 */
	public static final String apkDownloadDirPath = rootDirPath + apkDownloadDirName+File.separator;
	
	/**
	 * Sits beside the app root rather than inside it, for example /sdcard/宝贝计划图片/, and its name
	 * has no leading dot, unlike familyDirName.
	 */
	public static final String pictureDirPath = Environment.getExternalStorageDirectory()+File.separator + pictureDirName + File.separator;

	/***
	 * 身高体重曲线图表
	 */
	public static final double[] ageMonths={0.0,1,2,3,4,5,6,8,10,12,15,18,21,24,30,36,42,48,54,60,66,72};
	/**
	 * Each of the five rows has 22 values, one for each entry of ageMonths, so column j belongs to
	 * age ageMonths[j]; the ages are not evenly spaced (0 to 6 by one, then steps of 2, 3 and 6).
	 * For example boyWeightPercentiles[0][6] is 6.74 at ageMonths[6] = 6, and the first column
	 * runs 2.54, 2.92, 3.30, 3.68, 4.06 from row 0 to row 4. final fixes only the array reference,
	 * so writing an element changes the table for every reader.
	 */
	public static final double[][] boyWeightPercentiles=new double[][]{
			{2.5399999618530273,3.8399999141693115,4.71999979019165,5.400000095367432,5.940000057220459,6.260000228881836,6.739999771118164,7.190000057220459,7.570000171661377,8.079999923706055,8.479999542236328,8.869999885559082,9.3100004196167,10.010000228881836,10.899999618530273,11.399999618530273,12.270000457763672,12.6899995803833,13.359999656677246,14.079999923706055,14.880000114440918,15.770000457763672},
			{2.9200000762939453,4.46999979019165,5.440000057220459,6.190000057220459,6.75,7.139999866485596,7.679999828338623,8.1899995803833,8.609999656677246,9.119999885559082,9.59000015258789,10.0600004196167,10.569999694824219,11.289999961853027,12.229999542236328,12.90999984741211,13.819999694824219,14.460000038146973,15.300000190734863,16.209999084472656,17.1299991607666,18.3700008392334},
			{3.299999952316284,5.099999904632568,6.159999847412109,6.980000019073486,7.559999942779541,8.020000457763672,8.619999885559082,9.1899995803833,9.649999618530273,10.15999984741211,10.699999809265137,11.25,11.829999923706055,12.569999694824219,13.5600004196167,14.420000076293945,15.369999885559082,16.229999542236328,17.239999771118164,18.34000015258789,19.3799991607666,20.969999313354492},
			{3.680000066757202,5.730000019073486,6.880000114440918,7.769999980926514,8.369999885559082,8.899999618530273,9.5600004196167,10.1899995803833,10.6899995803833,11.199999809265137,11.8100004196167,12.4399995803833,13.09000015258789,13.850000381469727,14.890000343322754,15.930000305175781,16.920000076293945,18.0,19.18000030517578,20.469999313354492,21.6299991607666,23.56999969482422},
			{4.059999942779541,6.360000133514404,7.599999904632568,8.5600004196167,9.180000305175781,9.779999732971191,10.5,11.1899995803833,11.729999542236328,12.239999771118164,12.920000076293945,13.630000114440918,14.350000381469727,15.130000114440918,16.219999313354492,17.440000534057617,18.469999313354492,19.770000457763672,21.1200008392334,22.600000381469727,23.8799991607666,26.170000076293945}
	};
	/**
	 * Same 5 x 22 layout as boyWeightPercentiles, indexed by the same ageMonths columns; for
	 * example row 2 at month 6 is 8.0 here against 8.62 for boys.
	 */
	public static final double[][] girlWeightPercentiles=new double[][]{
			{2.4800000190734863,3.6700000762939453,4.440000057220459,5.019999980926514,5.510000228881836,5.989999771118164,6.199999809265137,6.710000038146973,7.110000133514404,7.420000076293945,7.989999771118164,8.430000305175781,9.010000228881836,9.579999923706055,10.3100004196167,11.149999618530273,11.899999618530273,12.449999809265137,13.039999961853027,13.899999618530273,14.359999656677246,15.260000228881836},
			{2.8399999141693115,4.239999771118164,5.090000152587891,5.71999979019165,6.260000228881836,6.760000228881836,7.099999904632568,7.679999828338623,8.100000381469727,8.470000267028809,9.039999961853027,9.539999961853027,10.130000114440918,10.8100004196167,11.640000343322754,12.579999923706055,13.420000076293945,14.130000114440918,14.920000076293945,15.869999885559082,16.579999923706055,17.809999465942383},
			{3.200000047683716,4.809999942779541,5.739999771118164,6.420000076293945,7.010000228881836,7.53000020980835,8.0,8.649999618530273,9.09000015258789,9.520000457763672,10.09000015258789,10.649999618530273,11.25,12.039999961853027,12.970000267028809,14.010000228881836,14.9399995803833,15.8100004196167,16.799999237060547,17.84000015258789,18.799999237060547,20.360000610351562},
			{3.559999942779541,5.380000114440918,6.389999866485596,7.119999885559082,7.760000228881836,8.300000190734863,8.899999618530273,9.619999885559082,10.079999923706055,10.569999694824219,11.140000343322754,11.760000228881836,12.369999885559082,13.270000457763672,14.300000190734863,15.4399995803833,16.459999084472656,17.489999771118164,18.68000030517578,19.809999465942383,21.020000457763672,22.90999984741211},
			{3.9200000762939453,5.949999809265137,7.039999961853027,7.820000171661377,8.510000228881836,9.069999694824219,9.800000190734863,10.59000015258789,11.069999694824219,11.619999885559082,12.1899995803833,12.869999885559082,13.489999771118164,14.5,15.630000114440918,16.8700008392334,17.979999542236328,19.170000076293945,20.559999465942383,21.780000686645508,23.239999771118164,25.459999084472656}
	};
	/**
	 * Same 5 x 22 layout against ageMonths; for example row 2 rises from 50.4 at month 0 to 117.9
	 * at month 72, the last column.
	 */
	public static final double[][] boyHeightPercentiles=new double[][]{
			{47.0,52.29999923706055,55.599998474121094,58.400001525878906,60.70000076293945,62.400001525878906,64.4000015258789,67.0,69.4000015258789,71.9000015258789,74.69999694824219,76.5,79.19999694824219,82.30000305175781,86.30000305175781,89.4000015258789,92.5999984741211,95.5,98.9000015258789,102.0999984741211,104.69999694824219,108.5},
			{48.70000076293945,54.599998474121094,58.0,60.70000076293945,62.900001525878906,64.69999694824219,66.80000305175781,69.5,72.0,74.5999984741211,77.5,79.5999984741211,82.4000015258789,85.69999694824219,89.80000305175781,93.0999984741211,96.4000015258789,99.5999984741211,103.0,106.30000305175781,109.19999694824219,113.19999694824219},
			{50.400001525878906,56.900001525878906,60.400001525878906,63.0,65.0999984741211,67.0,69.19999694824219,72.0,74.5999984741211,77.30000305175781,80.30000305175781,82.69999694824219,85.5999984741211,89.0999984741211,93.30000305175781,96.80000305175781,100.19999694824219,103.69999694824219,107.0999984741211,110.5,113.69999694824219,117.9000015258789},
			{52.099998474121094,59.20000076293945,62.79999923706055,65.30000305175781,67.30000305175781,69.30000305175781,71.5999984741211,74.5,77.19999694824219,80.0,83.0999984741211,85.80000305175781,88.80000305175781,92.5,96.80000305175781,100.5,104.0,107.80000305175781,111.19999694824219,114.69999694824219,118.19999694824219,122.5999984741211},
			{53.79999923706055,61.5,65.19999694824219,67.5999984741211,69.5,71.5999984741211,74.0,77.0,79.80000305175781,82.69999694824219,85.9000015258789,88.9000015258789,92.0,95.9000015258789,100.30000305175781,104.19999694824219,107.80000305175781,111.9000015258789,115.30000305175781,118.9000015258789,122.69999694824219,127.30000305175781}
	};

	/**
	 * Same 5 x 22 layout against ageMonths; row 0 starts at 46.6 at month 0, and as with the other
	 * tables its rows must keep exactly 22 entries to stay aligned with ageMonths.
	 */
	public static final double[][] girlHeightPercentiles=new double[][]{
			{46.599998474121094,51.70000076293945,54.599998474121094,57.20000076293945,59.400001525878906,60.900001525878906,62.79999923706055,65.5999984741211,68.0999984741211,70.30000305175781,73.30000305175781,75.80000305175781,78.5,81.30000305175781,84.80000305175781,88.69999694824219,91.5999984741211,95.0,97.80000305175781,101.5999984741211,103.9000015258789,108.0999984741211},
			{48.20000076293945,53.900001525878906,56.900001525878906,59.400001525878906,61.599998474121094,63.20000076293945,65.19999694824219,68.0999984741211,70.69999694824219,73.0999984741211,76.0999984741211,78.69999694824219,81.5,84.69999694824219,88.4000015258789,92.30000305175781,95.4000015258789,98.9000015258789,102.0,105.69999694824219,108.4000015258789,112.5999984741211},
			{49.79999923706055,56.099998474121094,59.20000076293945,61.599998474121094,63.79999923706055,65.5,67.5999984741211,70.5999984741211,73.30000305175781,75.9000015258789,78.9000015258789,81.5999984741211,84.5,88.0999984741211,92.0,95.9000015258789,99.19999694824219,102.80000305175781,106.19999694824219,109.80000305175781,112.9000015258789,117.0999984741211},
			{51.400001525878906,58.29999923706055,61.5,63.79999923706055,66.0,67.80000305175781,70.0,73.0999984741211,75.9000015258789,78.69999694824219,81.69999694824219,84.5,87.5,91.5,95.5999984741211,99.5,103.0,106.69999694824219,110.4000015258789,113.9000015258789,117.4000015258789,121.5999984741211},
			{53.0,60.5,63.79999923706055,66.0,68.19999694824219,70.0999984741211,72.4000015258789,75.5999984741211,78.5,81.5,84.5,87.4000015258789,90.5,94.9000015258789,99.19999694824219,103.0999984741211,106.80000305175781,110.5999984741211,114.5999984741211,118.0,121.9000015258789,126.0999984741211}
	};
	
	/**
	 * 预约时间段:时间、后台参数值
	 */
	public static final String[] appointmentTimeSlots=new String[]{"8:00 ~ 8:30","8:30 ~ 9:00","9:00 ~ 9:30","9:30 ~ 10:00","10:00 ~ 10:30","10:30 ~ 11:00","2:00 ~ 2:30","2:30 ~ 3:00","3:00 ~ 3:30","3:30 ~ 4:00" };
	/**
	 * Matches appointmentTimeSlots index for index; both hold 10 entries. The labels use 12-hour
	 * display while the codes use 24-hour HHMM without a colon, so index 6, label '2:00 ~ 2:30',
	 * pairs with code '1400', and index 0, '8:00 ~ 8:30', with '800'. Adding or reordering a slot
	 * in one array without the other shifts every later pairing.
	 */
	public static final String[] appointmentTimeCodes=new String[]{"800","830","900","930","1000","1030","1400","1430","1500","1530"};

}
