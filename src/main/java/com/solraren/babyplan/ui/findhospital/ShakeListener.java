/*
 * Detects phone shakes from the accelerometer. It registers itself on construction and samples
 * readings at least 70 ms apart. It turns the change since the last sample into a speed figure and
 * calls the OnShakeListener when that figure reaches 3000.
 */
package com.solraren.babyplan.ui.findhospital;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeListener implements SensorEventListener {
    private final String tag = "ShakeListener";
    //上下文
    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * These hold the previous sample; they start at zero, so the first delta is measured from
     * zero.
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastTime;
    private OnShakeListener listener;

    public ShakeListener(Context context) {
        this.context = context;
        registerSensor();
    }
    
    /**
     * The constructor calls this. It can be called again after unregister to resume sensing.
     */
    public void registerSensor() {
        //获取传感器管理器
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // 获取传感器类型
        if(sensorManager != null){
        	sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        //注册监听器
        if(sensor != null){
        	sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void setListener(OnShakeListener listener) {
        this.listener = listener;
    }

    /**
     * Stops all readings to this object until registerSensor runs again.
     */
    public void unregister(){
    	sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
    	
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastTime;
        // Readings arriving under 70 ms after the last accepted one are dropped, which also keeps
        // the divisor below at 70 or more.
        if(timeInterval < 70){
        	return ;
        }
        // The time is updated only for accepted readings, so skipped ones do not shift the window.
        lastTime = currentTime;
        // 传感器信息改变时执行该方法
        float[] values = event.values;
        float x = values[0];  // x轴方向的重力加速度，向右为正
        float y = values[1];  // y轴方向的重力加速度，向前为正
        float z = values[2];  // z轴方向的重力加速度，向上为正

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        //按照加速度算法进行设计
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
        if (speed >= 3000) {
            // A listener must have been set by this point, as it is called directly.
            listener.onShake();
        }
    }

}
