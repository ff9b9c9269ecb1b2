/*
 * Checks a remote configuration for a newer app version and for newer copies of three SQLite
 * databases. fetchAppVersion and fetchDbConfig read the config over HTTP with ConfigParser into
 * parsedConfig and store the remote versions and URLs; for the app, the download URL and APK name
 * go onto the application object. checkUpdate compares the app's versionCode and reports through
 * the caller's Handler. updateDatabases and updateCitysDb compare each database's user version and
 * start a single-thread MultiThreadDownloader for any that is behind. A fetch must run before the
 * compare methods, which read the fields it sets, and the network calls block the calling thread.
 */
package com.solraren.babyplan.utils.plug.checkupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.DatabaseManager;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class UpdateManager {
    private static String TAG = "UpdateManager";

    private Context context;
    private MyApplication app;

    /**
     * app版本号
     */
    private int remoteVersion;
    public String introduction;
  
    private int vaccineDbVersion;//疫苗库最新版本
    private String vaccineDbUrl;
    private int hosDbVersion;
    private String hosDbUrl;
    private int citysDbVersion;
    private String citysDbUrl;


    /**
     * Message codes for the caller's Handler. checkUpdate sends only msgUpdateAvailable and
     * msgFailed, or the result code resultNetworkError when the network fails.
     */
    public int msgCheck = 1;
    public int msgDownload = 2;
    /*------消息类型----*/
    /**
     * 有可用更新
     */
    public int msgUpdateAvailable = 3;
    /**
     * 检查失败
     */
    public int msgFailed = 4;

    private boolean checkEnabled = true;

    private HashMap parsedConfig;

    /**
     * Status codes returned by the fetch and check methods; the check methods use resultError to
     * mean that no download is needed.
     */
    public final int resultOk = 100;
    public final int resultNewer = 200;
    public final int resultError = 400;
    public final int resultNetworkError = 405;
    public final int resultNeedVaccineDb = 1000;
    public final int resultNeedHosDb = 2000;
    public final int resultNeedCitysDb = 3000;

    public UpdateManager(Context context) {
        this.context = context;
        app = (MyApplication) context.getApplicationContext();
    }

    /**
     * Stays 0 when the package lookup fails, so any positive remote version then counts as newer.
     */
    int localVersion = 0;

    /**
     * 获取应用当前版本
     */
    private int getLocalVersion(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /*------------Databases------------------*/
    int dbAVersion = -1;
    int dbBVersion = -1;
    int dbCVersion = -1;

    /**
     * The database is closed after reading, whether or not getVersion threw.
     */
    private int getDbAVersion() {
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.openVaccineDb();
            if (null != db) {
                dbAVersion = db.getVersion();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != db) {
            db.close();
        }
        return dbAVersion;
    }

    private int getDbBVersion() {
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.openHosDb();
            if (null != db) {
                dbBVersion = db.getVersion();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != db) {
            db.close();
        }
        return dbBVersion;
    }

    private int getDbCVersion() {
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.openCitysDb();
            if (null != db) {
                dbCVersion = db.getVersion();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != db) {
            db.close();
        }
        return dbCVersion;
    }

    private void downloadVaccineDb() {
        String path = AppConfig.apkDownloadDirPath+ "vaccine.db";
        // With threadCount 1, the single range covers the whole file, from byte 0 to length-1.
        MultiThreadDownloader downloader = new MultiThreadDownloader(this, vaccineDbUrl, 1, path);
        downloader.start();
    }

    private void downloadHosDb() {
        String path = AppConfig.apkDownloadDirPath + "hos.db";
        MultiThreadDownloader downloader = new MultiThreadDownloader(this, hosDbUrl, 1, path);
        downloader.start();
    }

    private void downloadCitysDb() {
        String path = AppConfig.apkDownloadDirPath + "citys.db";
        MultiThreadDownloader downloader = new MultiThreadDownloader(this, citysDbUrl, 1, path);
        downloader.start();
    }

    /*----------通过服务器的版本号与本地版本对比--------*/
    public int compareWithRemote(int localVersion) {
        // A remote version that is not greater than the local one yields resultError, which
        // checkUpdate reports as msgFailed.
        return (remoteVersion > localVersion) ? resultNewer : resultError;
    }

    /**
     * 启动多线程下载数据库
     */
    public void updateDatabases(String configUrlRemote) {
        int currentDbAVersion = getDbAVersion();
        int currentDbBVersion = getDbBVersion();
        // Local versions are read first, and the check methods then compare them with the versions
        // fetchDbConfig has just stored. The city database is handled separately, by
        // updateCitysDb.
        int code = fetchDbConfig(configUrlRemote);
        if (code == resultOk) {
            int result = checkVaccineDb(currentDbAVersion);
            if (result == resultNeedVaccineDb) {
                downloadVaccineDb();
            }
            result = checkHosDb(currentDbBVersion);
            if (result == resultNeedHosDb) {
                downloadHosDb();
            }
        }
    }

    /*---------检查应用版本--------------*/
    public void checkUpdate(String configUrlRemote, Handler mHandler) {
        // The network fetch runs on the calling thread, and results arrive only through mHandler.
        // A successful fetch whose remote version is not newer is also reported as msgFailed.
        int currentVersion = getLocalVersion(context);
        int configCode = fetchAppVersion(configUrlRemote);
        if (configCode == resultOk) {
            int code = compareWithRemote(currentVersion);
            if (code == resultNewer) {//有可用更新
                mHandler.sendEmptyMessage(msgUpdateAvailable);
            } else if (code == resultError) {
                mHandler.sendEmptyMessage(msgFailed);
            }
        } else if (configCode == resultError) {
            mHandler.sendEmptyMessage(msgFailed);
        } else if (configCode == resultNetworkError) {
            // For a network failure, resultNetworkError (405) is sent as the what value instead of
            // one of the msg fields.
            mHandler.sendEmptyMessage(resultNetworkError);
        }
    }

    /**
     * 检查并下载城市数据库
     */
    public void updateCitysDb(String configUrlRemote) {
        int currentDbCVersion = getDbCVersion();
        if (fetchDbConfig(configUrlRemote) == resultOk
                && checkCitysDb(currentDbCVersion) == resultNeedCitysDb) {
            downloadCitysDb();
        }
    }

    /*-------------检查Vaccines数据库版本-----------------------*/

    public int checkVaccineDb(int currentDbVersion) {
        // For example, local 3 against remote 5 needs a download, local 5 against remote 5 returns
        // resultError, and a local -1 always needs one.
        return (currentDbVersion >= vaccineDbVersion && currentDbVersion != -1)
                ? resultError : resultNeedVaccineDb;
    }

    public int checkHosDb(int currentDbVersion) {
        // Same rule as checkVaccineDb, except that the -1 test is made on the dbBVersion field.
        return (currentDbVersion >= hosDbVersion && dbBVersion != -1)
                ? resultError : resultNeedHosDb;
    }

    public int checkCitysDb(int currentDbVersion) {
        return (currentDbVersion >= citysDbVersion && dbCVersion != -1)
                ? resultError : resultNeedCitysDb;
    }

    public int fetchAppVersion(String configUrl) {
        int result = resultOk;
        // A null stream means the URL could not be opened or read, and it is reported as
        // resultNetworkError.
        InputStream in = openUrlStream(configUrl);
        if (null == in) {
            result = resultNetworkError;
        } else {
            ConfigParser parser = new ConfigParser();
            try {
                parsedConfig = parser.parse(in);
            } catch (Exception e) {
                parsedConfig = null;
                e.printStackTrace();
            } finally {
                closeQuietly(in);
            }
            // A parse exception or an empty map yields resultError. Integer.valueOf throws
            // NumberFormatException when the version is missing or not numeric, and nothing here
            // catches it.
            if (null == parsedConfig || parsedConfig.isEmpty()) {
                result = resultError;
            } else {
                remoteVersion = Integer.valueOf((String) parsedConfig.get("version"));
                introduction = (String) parsedConfig.get("jieshao");
                // DownloadRunnable later uses the URL and name stored here to fetch and name the
                // APK file.
                app.setDownloadUrl((String) parsedConfig.get("url"));
                app.setApkName((String) parsedConfig.get("name"));

            }
        }
        return result;
    }

    public int fetchDbConfig(String configUrl) {
        int result = resultOk;
        InputStream in = openUrlStream(configUrl);
        if (null == in) {
            result = resultNetworkError;
        } else {
            ConfigParser parser = new ConfigParser();
            try {
                parsedConfig = parser.parse(in);
            } catch (Exception e) {
                parsedConfig = null;
                e.printStackTrace();
            } finally {
                closeQuietly(in);
            }
            // Outcomes match fetchAppVersion. On success, all three database URLs and versions are
            // replaced together, so the check methods see values from this one config.
            if (null == parsedConfig || parsedConfig.isEmpty()) {
                result = resultError;
            } else {
                //获取数据库信息
                citysDbUrl = (String) parsedConfig.get("citysdbpath");
                citysDbVersion = Integer.valueOf((String) parsedConfig.get("citysdbversion"));
                hosDbUrl = (String) parsedConfig.get("hosdbpath");
                hosDbVersion = Integer.valueOf((String) parsedConfig.get("hosdbversion"));
                vaccineDbUrl = (String) parsedConfig.get("vaccinedbpath");
                vaccineDbVersion = Integer.valueOf((String) parsedConfig.get("vaccinedbversion"));

            }
        }

        return result;
    }

    /**
     * Package-visible so the download classes can reuse it; a close that fails is only logged.
     */
    static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null instead of throwing on any IOException, including a malformed URL, since
     * MalformedURLException is an IOException. Callers close the returned stream with
     * closeQuietly.
     */
    public InputStream openUrlStream(String url) {
        URL configUrl;
        HttpURLConnection conn;
        InputStream in = null;
        try {
            configUrl = new URL(url);
            conn = (HttpURLConnection) configUrl.openConnection();
            in = conn.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return in;
    }
}
