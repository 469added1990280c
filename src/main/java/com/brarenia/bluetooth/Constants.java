/*
 * Decodes hex text from a Bluetooth device into readable strings and prepares outgoing bytes.
 * parseDeviceData turns a status frame or a CF-prefixed measurement frame into a comma-separated
 * list. describeRecords walks a list of record strings and picks a branch by each record's prefix.
 * It appends one description per match and stores the sampled heart rate in the RateClockData it
 * is passed. checksum and hexToBytes work on raw bytes, and the private little-endian helpers turn
 * byte-ordered hex fields into numbers or local time.
 */
package com.brarenia.bluetooth;

import com.brarenia.bean.RateClockData;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class Constants {
	/**
	 * Standard Serial Port Profile UUID used for RFCOMM connections.
	 */
	public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	 
	public static String  parseDeviceData(String ascii)
	 {
		 StringBuilder  result = new StringBuilder("");
		 // FD31 maps to "0" and FD33 to "1", a CF frame to a comma list, and any other prefix to
		 // the empty string.
		 if(ascii.startsWith("FD31"))
		 {
			  result.append("0");
		 }else if(ascii.startsWith("FD33"))
		 {
			 result.append("1");
		 }else if(ascii.startsWith("CF"))
		 { 
			  // A CF frame is read at fixed offsets up to index 32, so a shorter string throws
			  // StringIndexOutOfBoundsException.
			  result.append("0,");
			  // One hex digit at index 2; a value above 2 appends nothing, so that field is left
			  // out and the later fields shift left.
			  int data = Integer.parseInt(ascii.substring(2,3), 16);
			  if(data == 0) { result.append("0,");
			  }else if(data == 1) {  result.append("1,");
			  }else if(data == 2) { result.append("2,");}
			  
			  result.append(Integer.parseInt(ascii.substring(3,4), 16) + ",");
			  // 最高位单独输出为标志，其余7位为数值
			  int temp = Integer.parseInt(ascii.substring(4,6), 16); 
			  // For example "85" is 133, which appends flag 1 and value 5.
			  if(temp >= 128) { result.append("1,"); 
			  temp -= 128; result.append(temp + ",");
			  }else 	{ result.append("0,"); result.append(temp + ",");  } 
			  
			  result.append(Integer.parseInt(ascii.substring(6,8), 16) + ",");
			  // basespeed is also the divisor for the percentage below, and because that division
			  // is in float, zero gives Infinity or NaN rather than an exception.
			  int basespeed = Integer.parseInt(ascii.substring(8,12), 16);
			  // Four-digit fields are tenths, for example "000A" is 10, printed as 1.0.
			  result.append(basespeed * 0.1 + ",");
			  result.append(Integer.parseInt(ascii.substring(12,16), 16) * 0.1 + ",");
			  // Byte at 16 to 18 as a percentage of basespeed: 25 over 50 gives 50.0.
			  result.append((float) Integer.parseInt(ascii.substring(16,18), 16) / basespeed * 100 + ",");
			  result.append(Integer.parseInt(ascii.substring(18,22), 16) * 0.1 + ",");
			  result.append(Integer.parseInt(ascii.substring(22,24), 16) + ",");
			  result.append(Integer.parseInt(ascii.substring(24,28), 16) * 0.1 + ",");
			  result.append(Integer.parseInt(ascii.substring(28,32), 16));
		 }
		  return result.toString();
	 }
	 
	 
	 public static String describeRecords(ArrayList<String> records, RateClockData clockData)
	 {
		  StringBuilder sb = new StringBuilder("");
	 
		  // Records with no matching prefix add nothing to the result.
		  for (String record : records)
		  {
			if (record.startsWith("01"))// 同步设备结果
			{
				// The status is read from the last two characters: 00 is success, 01 is failure,
				// and any other ending appends nothing.
				if (record.endsWith("01"))
					sb.append(" 响应失败 ");
				else if (record.endsWith("00"))
					sb.append(" 响应成功 ");
			}
			if (record.startsWith("02"))// 获取产品名称
			{
				if (record.endsWith("0000"))
					sb.append(" 产品L7 ");
				else
					sb.append(" 产品不知 ");
			}
			if (record.startsWith("07"))// 步长
			{
				 
				// The text after the two-character tag is read as big-endian hex, unlike the
				// little-endian time and step fields.
				sb.append(" 步长： " + new BigInteger(record.substring(2, record.length()),16).longValue() + "cm ");
				long stepLength =  new BigInteger(record.substring(2, record.length()),16).longValue();
			}
			if (record.startsWith("10"))// 性别
			{
				if (record.endsWith("01"))
					sb.append(" 性别：男 ");
				else if (record.endsWith("00"))
					sb.append(" 性别：女 ");
			}
			if (record.startsWith("0C"))// WatchId
			{
				sb.append(" WatchId:" + record.substring(2, record.length()));
			}
			if (record.startsWith("12"))// 体重
			{
				// Four hex digits after the tag, in hundredths of a kilogram, for example "1B58"
				// is 7000, shown as 70.0kg.
				sb.append(" 体重： " + new BigInteger(record.substring(2, 6),16).longValue()  / 100.0f + "kg ");
				new BigInteger(record.substring(2, 6),16).longValue();
			}
			if (record.startsWith("13"))// 身高
			{
				
				sb.append(" 身高： " + new BigInteger(record.substring(2, record.length()),16).longValue() + "cm ");
				long big = new BigInteger(record.substring(2, record.length()),16).longValue();
			}
			if (record.startsWith("18"))// 同步历史数据响应
			{
				if (record.endsWith("01"))
					sb.append(" 历史数据发送完成 \r\n");
			}
			// Fields sit at fixed offsets with two characters between them, so the record needs at
			// least 66 characters.
			if (record.startsWith("1901"))// 单次运动
			{
				sb.append(" 单次运动: ");
				// Start and end times are little-endian seconds since the epoch.
				sb.append(" 开始时间:" + parseTimestamp(record.substring(6, 14)) + " ");
				sb.append(" 结束时间:" + parseTimestamp(record.substring(16, 24)) + " ");
				String dataSet = record.substring(26, 34);
				sb.append(" 步数:" + parseLeSteps(dataSet));
				dataSet = record.substring(36, 44);
				// Calories and speed are big-endian tenths, while steps and distance are
				// little-endian.
				sb.append(" 卡路里:" + new BigInteger(dataSet,16).longValue()/ 10.0 + "kcol");
				dataSet = record.substring(46, 52);
				sb.append(" 距离:" + parseLeDistance(dataSet) + "m ");
				dataSet = record.substring(54, 62);
				sb.append(" 速度:" + new BigInteger(dataSet,16).longValue()/ 10.0 + "km/h ");
				dataSet = record.substring(64, 66);
				sb.append(" 心率:" + new BigInteger(dataSet,16).longValue() + "次/秒 ");
			}
			if (record.startsWith("1902"))// 采样数据
			{
				sb.append("  采样数据: ");
				sb.append(" 开始时间:" + parseTimestamp(record.substring(6, 14)) + " ");
				long dateStart =  parseLeLong(record.substring(6, 14));
				long dataEnd = parseLeLong(record.substring(16, 24));
				sb.append(" 结束时间:" + parseTimestamp(record.substring(16, 24)) + " ");
				String dataSet = record.substring(26, 34);
				sb.append(" 步数:" + parseLeSteps(dataSet));
				
				int mLeDateStart = Integer.parseInt(parseLeSteps(dataSet));
				
				dataSet = record.substring(36, 38);
				sb.append(" 心率:" + new BigInteger(dataSet,16).longValue() + "次/秒 ");
				// This is the only branch that touches clockData, so clockData is used only when a
				// 1902 record is present.
				clockData.clockRate = (int) new BigInteger(dataSet,16).longValue();
			}
			if (record.startsWith("1A"))// ：同步基本信息响应
			{
				if (record.endsWith("01"))
					sb.append(" 同步基本信息完成 ");
				else
					sb.append(" 同步基本信息失败 ");
			}
			
			if (record.startsWith("1B"))// ： 软件版本号
			{
				// The whole record, tag included, is shown as the version.
				sb.append(" 软件版本号:"+ record +" ");
				
				
			}
			 
		  }
		  return sb.toString();
	 }
	 
	 
// 字节校验码
	 public static String checksum(byte[] buffer)
	 {
		 // XOR of all bytes, starting from zero, so an empty buffer gives "00".
		 byte[] checknum = new byte[1];
		  for (int i = 0; i < buffer.length; i++) {
		   // 异或运算
			  checknum[0] ^= buffer[i];
		  }
		  // The 0xFF mask keeps negative bytes positive; a single digit is zero-padded, so the
		  // result is two uppercase hex digits, for example 0x0A becomes "0A".
		  String result = Integer.toHexString(checknum[0] & 0xFF);
		  if (result.length() == 1) {
		   result = '0' + result;
		  }
		  result = result.toUpperCase();
		  return result + "";
	 }

	 public static byte[] hexToBytes(String s) {
		  int len = s.length();
		  // Each pair of hex digits becomes one byte, for example "1AFF" gives 0x1A and 0xFF; an
		  // odd length throws on the last charAt(i + 1).
		  byte[] data = new byte[len / 2];
		  for (int i = 0; i < len; i += 2) {
		   data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character
		     .digit(s.charAt(i + 1), 16));
		  }
		  return data;
	 }
	 
	 
	 
	 
	 // 小端十六进制秒数转换为本地时间字符串
		 private static String parseTimestamp(String hex) {
		  long lg = 0;
		  long times = hex.length() / 2;
		  for (long i = 0; i < times; i++) {
		   long fz = Long.parseLong(hex.substring((int) (i * 2),
		     (int) (i * 2 + 2)), 16);
		   // Byte i is weighted by 256^i, so "78563412" becomes 0x12345678.
		   lg += fz * Math.pow(256, i);
		  }
		  // Seconds become milliseconds for Date, and toLocaleString formats them in the default
		  // time zone and locale.
		  lg = lg * 1000;
		  Date date = new Date(lg);
		  return date.toLocaleString();
		 }

		 // 小端十六进制字符串转换为整数
		 private static long parseLeLong(String hex) {
		  long lg = 0;
		  long times = hex.length() / 2;
		  for (long i = 0; i < times; i++) {
		   long fz = Long.parseLong(hex.substring((int) (i * 2),
		     (int) (i * 2 + 2)), 16);
		   lg += fz * Math.pow(256, i);
		  }
		  return lg;
		 }

		 // 小端十六进制字符串转换为十进制字符串
		 private static String parseLeSteps(String hex) {
		  long lg = 0;
		  long times = hex.length() / 2;
		  for (long i = 0; i < times; i++) {
		   long fz = Long.parseLong(hex.substring((int) (i * 2),
		     (int) (i * 2 + 2)), 16);
		   lg += fz * Math.pow(256, i);
		  }
		  // Same little-endian sum as parseLeLong, returned as decimal text so describeRecords can
		  // append it or pass it to Integer.parseInt.
		  return lg + "";
		 }

		 // 小端十六进制字符串转换为十进制字符串
		 private static String parseLeDistance(String hex) {
		  long lg = 0;
		  long times = hex.length() / 2;
		  for (long i = 0; i < times; i++) {
		   long fz = Long.parseLong(hex.substring((int) (i * 2),
		     (int) (i * 2 + 2)), 16);
		   lg += fz * Math.pow(256, i);
		  }
		  return lg + "";
		 }
}
