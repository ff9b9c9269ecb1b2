// Plain stand-in for the Baidu Location SDK (not rebuilt): no location device, so no fix is delivered.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
