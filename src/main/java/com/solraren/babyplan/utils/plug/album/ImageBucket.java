package com.solraren.babyplan.utils.plug.album;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册：one folder of pictures, holding ImageItem objects.
 */
public class ImageBucket {

	public String bucketName;
	public List imageList = new ArrayList();
}
