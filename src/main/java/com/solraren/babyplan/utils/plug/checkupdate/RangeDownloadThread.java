package com.solraren.babyplan.utils.plug.checkupdate;

import com.solraren.babyplan.utils.widget.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

/**
 * 分段下载类(根据底层的RandomAccessFile类,可以实现分段下载的)
 *
 */
public class RangeDownloadThread extends Thread
{

	private static final String TAG = RangeDownloadThread.class.getSimpleName();

	/**
	 * 该线程是否完成
	 */
	private volatile boolean finished = false;
	private File f;
	/** 下载文件的URL */
	private URL url;
	/** 该线程已下载的字节数 */
	private volatile int downloadedBytes;

	/**
	 * 每个分段的字节数
	 */
	private int partSize;
	/** 变量标示该线程是下载哪一部分 */
	private int partIndex;

	public RangeDownloadThread(URL url, File f, int partSize, int partIndex)
	{
		this.downloadedBytes = 0;
		this.url = url;
		this.f = f;
		this.partIndex = partIndex;
		this.partSize = partSize;
	}

	public boolean isFinished()
	{
		return finished;
	}

	public int getDownloadedBytes()
	{
		return downloadedBytes;
	}

	@Override
	public void run()
	{
		BufferedInputStream in = null;
		RandomAccessFile out = null;
		try
		{
			URLConnection con = url.openConnection();
			con.setAllowUserInteraction(true);
			// 设置当前线程下载的文件位置
			int startPos = partSize * (partIndex - 1);
			con.setRequestProperty("Range", "bytes=" + startPos + "-" + ((partSize * partIndex) - 1));
			byte[] buffer = new byte[1024];
			int hasread = 0;

			// 使用java中的RandomAccessFile 对文件进行随机读写操作
			in = new BufferedInputStream(con.getInputStream());
			out = new RandomAccessFile(f, "rwd");
			// 设置开始写文件的位置
			out.seek(startPos);
			// 开始循环以流的形式读写文件
			while ((hasread = in.read(buffer, 0, buffer.length)) != -1)
			{
				out.write(buffer, 0, hasread);
				// 累计该线程下载的总大小
				downloadedBytes += hasread;
			}
			this.finished = true;
			LogUtil.log(TAG, "current thread task has finished,all size:"
					+ downloadedBytes);

		} catch (IOException e)
		{
			// 出错也结束，监控线程不再等待
			this.finished = true;
			e.printStackTrace();
		} finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			if (out != null)
			{
				try
				{
					out.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

}
