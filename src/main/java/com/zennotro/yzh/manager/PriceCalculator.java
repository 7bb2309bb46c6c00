/*
 * Works out lesson fees from hours, hourly rate, coach type and start time, using rules kept in
 * the "systemConfig" SharedPreferences. initDefaultConfig writes built-in rules only while no
 * server config has been saved. parseAndSaveConfig stores the server's rules and sets the success
 * flag, which stops the defaults from being written again. calculatePrice reads the discount coach
 * types and hour threshold and charges hours past the threshold at half rate. It then applies a
 * 1.5 factor for listed coach types that start late at night. The methods at the end only rename
 * these under other names.
 */
package com.zennotro.yzh.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennotro.yzh.MyApplication;

import java.util.Arrays;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 费用计算器
 */
public class PriceCalculator {

	private Context context;
	/**
	 * Holds every pricing and booking rule; readers get "" or 0 for keys never written.
	 */
	private SharedPreferences prefs;
	
	public PriceCalculator(Context context) {
		this.context = context;
		
		prefs = context.getSharedPreferences("systemConfig",
				Context.MODE_PRIVATE);
	}
	
	/**
	 * @param hour --- 课时数
	 * @param hourPrice --- 每小时价格
	 * @param coachType --- 教练类型
	 * @param startDate --- 上课时间
	 */
	public double calculatePrice(double hour, int hourPrice, String coachType, Date startDate) {
		// 价格
		double price = 0;
		
		MyApplication application = (MyApplication) context
				.getApplicationContext();
		// A comma-separated list of coach types; when it is unset it reads as "", so no type gets
		// the discount.
		String coachTypeCanDiscountStr =getString("coachTypeCanDiscount");
		// 这类型的会有优惠一半这种事
		boolean coachTypeCanDiscount = false;
		if(!StringUtils.isEmpty(coachTypeCanDiscountStr)){
			String [] types = coachTypeCanDiscountStr.split(",");
			if(types != null && types.length > 0){
				// The match is on whole entries and is exact, so a list written with spaces after
				// commas would not match those types.
				coachTypeCanDiscount = Arrays.asList(types).contains(coachType);
			}
		}
		if (coachTypeCanDiscount) { // 超出部分半价
			String hourCanDiscountStr =getString("hourCanDiscount");
			if(!StringUtils.isEmpty(hourCanDiscountStr)){
				// A value that is not a number makes parseDouble throw NumberFormatException,
				// which this method does not catch.
				double hourCanDiscount = Double.parseDouble(hourCanDiscountStr);
				if (hour > hourCanDiscount) {
					// Example: 5 hours at 100 with a threshold of 3 gives 3*100 + 2*50 = 400;
					// dividing by 2.0 keeps odd rates exact, such as 75 giving 37.5.
					price = hourCanDiscount * hourPrice + (hour -  hourCanDiscount) * (hourPrice/2.0);
				}else {
					// At or below the threshold every hour is at full rate: 3 hours at 100 gives
					// 300.
					price = hourPrice * hour;
				}
			}else {
				// With no threshold stored, the discount type still pays full rate for all hours.
				price = hourPrice * hour;
			}
		} else {
			price = hourPrice * hour;
		}
		// 上课时间
		if (startDate != null) {
			// getHours gives the hour of day, 0 to 23, in the device's default time zone.
			int hourOfDay = startDate.getHours();
			// The surcharge window covers hours 22, 23 and 0 through 4; for example, the 400 above
			// starting at 23:00 becomes 600, and the surcharge applies after any discount.
			if ((hourOfDay >= 22 || hourOfDay < 5)
					&& ("1005".equals(coachType)
							|| "1006".equals(coachType)
							|| "1007".equals(coachType)
							|| "1009".equals(coachType)
							|| "1010".equals(coachType) || "1011"
								.equals(coachType)))
				price *= 1.5;
		}
		// A null startDate skips the time surcharge entirely.
		return price;
	}
	
	

	public void initDefaultConfig(){
		// The defaults do not set the success flag, so they are written again on every call until
		// a server config has been saved; after that they never overwrite the server's values.
		if(!prefs.getBoolean("havaGetConfigSuccess", false)){
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("coachTypeCannotModifyPrice", "1005,1006,1007,1009,1010,1011");
			editor.putString("companyIdCannotModifyPrice", "7");
			editor.putInt("timeLeastAppointmentTime", 120);
			editor.putString("coachTypeLeastAppointmentTime", "1005,1006,1007,1009,1010,1011");
			editor.putString("coachTypeCanDiscount", "1005,1006,1007,1009,1010,1011");
			editor.putString("hourCanDiscount", "3");
			editor.putString("promptTextCanDiscount", "注：服务时间3小时以上的，超出部分半价计费。");
			editor.putInt("isOpenDw", 1);
			editor.putInt("dwLeastAppointmentTimeMinute", 180);
			editor.putString("dwLeastAppointmentTimeStr", "1005,1006,1007,1009,1010,1011");
			// commit writes synchronously and returns only when the values are on disk.
			editor.commit();
		}
	}
	
	
	public void parseAndSaveConfig(String json){
		try {
			// The expected shape is top-level objects keyed "3.0", "3.1" and "3.2"; every value is
			// read before the editor opens, so any missing key or wrong type throws JSONException
			// and nothing is saved.
			JSONObject jsonObject = new JSONObject(json);
			JSONObject parseObject = jsonObject.getJSONObject("3.0");
			//不能改价格的教练类型和公司
			JSONObject cannot_modify_price = parseObject.getJSONObject("cannot_modify_price");
			String cannotModifyPrice_coachType = cannot_modify_price.getString("coach_type");
			String cannotModifyPrice_companyId = cannot_modify_price.getString("company_id");
			//最少提前预约时间及适用的教练类型
			JSONObject least_appointment_time = parseObject.getJSONObject("least_appointment_time");
			int timeLeastAppointmentTime = least_appointment_time.getInt("time");
			String coachTypeLeastAppointmentTime = least_appointment_time.getString("coach_type");
			//有半价优惠的教练类型
			JSONObject can_discount = parseObject.getJSONObject("can_discount");
			String coachTypeCanDiscount = can_discount.getString("coach_type");
			double hourCanDiscount = can_discount.getDouble("hour");
			String promptTextCanDiscount = can_discount.getString("prompt_text");
			//是否开启订位功能
			int isOpenDw = jsonObject.getJSONObject("3.1").getInt("is_open_dw");
			//订位的最少提前时间及适用的教练类型
			JSONObject dw_least_appointment_time = jsonObject.getJSONObject("3.2").getJSONObject("dw_least_appointment_time");
			int dwLeastAppointmentTimeMinute = dw_least_appointment_time.getInt("time");
			String dwLeastAppointmentTimeStr = dw_least_appointment_time.getString("coach_type");
			//保存
			SharedPreferences.Editor editor = prefs.edit();
			// The flag is written with the values in one commit, so initDefaultConfig stops
			// writing defaults only once these values are stored.
			editor.putBoolean("havaGetConfigSuccess", true);
			editor.putString("coachTypeCannotModifyPrice", cannotModifyPrice_coachType);
			editor.putString("companyIdCannotModifyPrice", cannotModifyPrice_companyId);
			editor.putInt("timeLeastAppointmentTime", timeLeastAppointmentTime);
			editor.putString("coachTypeLeastAppointmentTime", coachTypeLeastAppointmentTime);
			editor.putString("coachTypeCanDiscount", coachTypeCanDiscount);
			// The threshold is stored as the text of a double, for example 3 becomes "3.0", which
			// calculatePrice reads back with parseDouble.
			editor.putString("hourCanDiscount", hourCanDiscount+"");
			editor.putString("promptTextCanDiscount", promptTextCanDiscount);
			editor.putInt("isOpenDw", isOpenDw);
			editor.putInt("dwLeastAppointmentTimeMinute", dwLeastAppointmentTimeMinute);
			editor.putString("dwLeastAppointmentTimeStr", dwLeastAppointmentTimeStr);
			editor.commit();
		} catch (JSONException e) {
			// On a parse failure, earlier values and the success flag stay as they were.
			e.printStackTrace();
		}
	}
	
	
	public String getString(String key){
		return prefs.getString(key, "");
	}
	
	public int getInt(String key){
		return prefs.getInt(key, 0);
	}

	/*
	 * The same under the names that the screens use.
	 */
	public void calculate() {
		// Computes nothing; it only writes the default rules when none have been saved.
		initDefaultConfig();
	}

	public double calculate(double hour, int hourPrice, String coachType, Date startDate) {
		return calculatePrice(hour, hourPrice, coachType, startDate);
	}

	public void saveConfig(String json) {
		parseAndSaveConfig(json);
	}

	public String getConfig(String key) {
		return getString(key);
	}

	public String getConfigValue(String key) {
		return getString(key);
	}

	public String getStringValue(String key) {
		return getString(key);
	}

	public int getIntValue(String key) {
		return getInt(key);
	}
}
