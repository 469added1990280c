/*
 * Pairs, unpairs and sets a PIN on a Bluetooth device by looking up hidden BluetoothDevice methods
 * by name through reflection and invoking them on the given device. createBond and removeBond pass
 * reflection exceptions on to the caller, while setPin catches them and returns false.
 */
package com.brarenia.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ClsUtils {
	/**
	 * 与设备配对
	 */
	static public boolean createBond(Class btClass, BluetoothDevice btDevice)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		// getMethod finds only public methods, declared or inherited, so btClass must expose a
		// public no-argument createBond; the Boolean result is then unboxed.
		Method createBondMethod = btClass.getMethod("createBond");
		Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
		return returnValue.booleanValue();
	}
	
	    // 与设备解除配对
	    static public boolean removeBond(Class btClass, BluetoothDevice btDevice)  
	            throws IllegalAccessException, NoSuchMethodException,
	            InvocationTargetException {  
	        Method removeBondMethod = btClass.getMethod("removeBond");  
	        Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);  
	        return returnValue.booleanValue();  
	    }  
	

	// 通过反射调用 setPin 设置配对 PIN 码
	public static boolean setPin(Class btClass, BluetoothDevice btDevice,
			String str) {
		try {
			// getDeclaredMethod searches btClass itself and not its superclasses for
			// setPin(byte[]); the PIN string is encoded with the platform default charset.
			Method setPinMethod = btClass.getDeclaredMethod("setPin",
					new Class[] { byte[].class });
			Boolean returnValue = (Boolean) setPinMethod.invoke(btDevice,
					new Object[] { str.getBytes() });
			Log.e("returnValue", "" + returnValue);
			// A null result counts as failure.
			return returnValue != null && returnValue.booleanValue();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
