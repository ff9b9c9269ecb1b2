// Plain stand-in for the Baidu Location SDK (not rebuilt): no location device; LocationClient reports a set position.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
