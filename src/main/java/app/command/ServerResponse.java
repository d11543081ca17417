/*
 * Holds a server reply's code, result and message, and offers static decoders that turn JSON text
 * into command, employee and attendance-result lists. Every field read goes through optString,
 * which maps a missing key or a literal "null" text to Java null. The parse and require helpers
 * turn that null, or any bad value, into an Exception naming the field. An exception in a required
 * field aborts the whole decode, so a caller never receives a partial list. Date text is
 * normalized by prepareDateString before the shared format parses it.
 */
package app.command;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.employee.AppUtils;
import app.employee.Employee;
import app.jaldador.AppState;

import util.UserPasswords;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerResponse extends app.sync.ServerReply
{
	// Status
	public int code = -1;
	@Override
	public final int getCode () { return this.code; }

	/**
	 * Computed once in the constructor. For example, code 0 with result "Success" gives true,
	 * while code 0 with a blank result, or code 1 with "success", gives false.
	 */
	public final boolean success;   // code == 0 and result is "success"

	public final String message;
	@Override
	public final String getText () { return this.message; }

	public ServerResponse (int code, String result, String message)
	{
		this.code = code;
		this.message = message;
		// isBlank is evaluated before toLowerCase, so a result it rejects is never lower-cased.
		this.success = AppUtils.isBlank (result) ? false : (code == 0 && result.toLowerCase ().equals ("success"));
	}

	// #region Methods

	public static final SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

	/**
	 * Float fields are read here only from location entries, which is why the error text always
	 * names Location.
	 */
	public static float parseFloatField (JSONObject jsonObject, String field) throws Exception
	{
		try
		{
			String strData = optString (jsonObject, field);
			return Float.parseFloat (strData);
		}
		catch (Exception e)
		{
			// A missing field also ends up here, because Float.parseFloat rejects the null that
			// optString returns.
			throw new Exception ("Json filed (" + field + ")  from serverType (" + "Location" + ") does not contain a valid float number");
		}
	}
	/**
	 * Same pattern as parseLongField but yields an int; a missing key, a "null" text or a value
	 * outside the int range all become this Exception.
	 */
	public static int parseIntField (JSONObject jsonObject, String field, String serverType)
			throws Exception
	{
		try
		{
			String strData = optString (jsonObject, field);
			return Integer.parseInt (strData);
		}
		catch (Exception e)
		{
			throw new Exception ("Json filed (" + field + ")  from serverType (" + serverType + ") does not contain a valid long number");
		}
	}
	/**
	 * For example "42" gives 42, while an absent key or "null" makes Long.parseLong fail, and the
	 * failure is reported with the field and serverType.
	 */
	public static long parseLongField (JSONObject jsonObject, String field, String serverType)
			throws Exception
	{
		try
		{
			String strData = optString (jsonObject, field);
			return Long.parseLong (strData);
		}
		catch (Exception e)
		{
			throw new Exception ("Json filed (" + field + ")  from serverType (" + serverType + ") does not contain a valid long number");
		}
	}
	/**
	 * An absent key returns null without calling getString; present values pass through
	 * normalizeNullString.
	 */
	public static String optString (JSONObject jsonObject, String field) throws JSONException
	{
		if (jsonObject.has (field))
			return normalizeNullString (jsonObject.getString (field));
		else
			return null;
	}
	/**
	 * Rejects absent, "null" and blank values, and otherwise returns the untrimmed original.
	 */
	public static String requireString (JSONObject jsonObject, String field,
			String serverType) throws Exception
	{
		String strData = optString (jsonObject, field);
		if (AppUtils.isBlank (strData))
			throw new Exception ("Json filed (" + field + ")  from serverType (" + serverType
					+ ") does not contain a non null string");

		return strData;
	}
	/**
	 * The comparison is trimmed and case-insensitive: " NULL " becomes null, while "nullable" and
	 * other values come back unchanged and untrimmed.
	 */
	public static String normalizeNullString (String strValue)
	{
		if (strValue == null)
			return null;

		String strTrimmedLowerCase = strValue.trim ().toLowerCase ();
		if (strTrimmedLowerCase.equals ("null"))
			return null;
		else
			return strValue;
	}

	/**
	 * The log records both the raw and the prepared text, then the original exception is rethrown.
	 */
	public static Date parseDate (String strDate) throws Exception
	{
		String strPrepared = "";
		try
		{
			strPrepared = prepareDateString (strDate);

			return dateFormat.parse (strPrepared);
		}
		catch (Exception e)
		{
			AppState.logError ("parseDateSpecial(" + strDate + "->" + strPrepared + ")", e);
			throw e;
		}
	}
	/**
	 * Turns ISO-style text into the dateFormat layout, for example "…T08:30:15.1234567" becomes "…
	 * 08:30:15".
	 */
	public static String prepareDateString (String strDate) throws Exception
	{
		if (AppUtils.isBlank (strDate))
			throw new Exception ("shiftDatePrepare: date cannot be null!");

		// Problems to handle:
		// 1) (T) replace it with (space)
		// 2) remove .0000 and everything after it

		strDate = strDate.replace ("T", " ");

		// Every T is replaced. Cutting from the first dot also drops any zone suffix after the
		// fraction; text without a dot is returned as is.
		int dotIndex = strDate.indexOf (".");
		if (dotIndex > -1) // remove .0000
			strDate = strDate.substring (0, dotIndex);

		return strDate;
	}

	/**
	 * Expects a JSON array whose entries hold Id and CommandData. CommandData, and its Groups,
	 * Locations and Shifts values, are themselves JSON text that is parsed a second time.
	 */
	public static ArrayList<SyncData> decodeCommands (String response) throws Exception
	{
		JSONArray commands = new JSONArray (response);
		ArrayList<SyncData> asyncCommands = new ArrayList<> ();
		SyncData.GroupRecord groupRecord;

		for (int i = 0; i < commands.length (); i++) // For Every Command
		{
			JSONObject command = commands.getJSONObject (i);
			SyncData asyncCommand = new SyncData ();
			asyncCommand.id = parseLongField (command, "Id", "Command");

			// #region Read (command data)

			String strCommandData = requireString (command, "CommandData", "Command");
			JSONObject commandData = new JSONObject (strCommandData);
			// The value is read as a long and narrowed to int, so values beyond the int range
			// wrap.
			asyncCommand.commandType = (int)parseLongField (commandData, "CommandTypeId", "Command");
			asyncCommand.name = optString (commandData, "Name");
			asyncCommand.macAddress = optString (commandData, "MAC");
			asyncCommand.email = optString (commandData, "Email");
			asyncCommand.department = optString (commandData, "Department");

			// #region Read Groups

			if (commandData.has ("Groups"))
			{
				String groupsData = normalizeNullString (commandData.getString ("Groups"));
				// A missing key, a "null" text or a blank string leaves the list empty rather than
				// failing; Locations and Shifts below follow the same rule.
				if (AppUtils.isBlank (groupsData) == false)
				{
					// groupsData should be array of : { id, name } convert into array of GroupRecord
					JSONArray groups = new JSONArray (groupsData);
					for (int g = 0; g < groups.length (); g++)
					{
						JSONObject group = groups.getJSONObject (g);
						groupRecord = new SyncData.GroupRecord ();
						groupRecord.id = parseLongField (group, "Id", "Group");
						// Each group needs both a numeric Id and a non-blank Name, otherwise the
						// decode aborts.
						groupRecord.name = requireString (group, "Name", "Group");
						asyncCommand.groups.add (groupRecord);
					}
				}
			}

			// #endregion

			// #region Read Locations

			if (commandData.has ("Locations"))
			{
				String locationsData = normalizeNullString (commandData.getString ("Locations"));
				if (AppUtils.isBlank (locationsData) == false)
				{
					// locationsData should be array of : { id, name, address, longitude, latitude, radius, timezoneId } convert into array of LocationRecord
					JSONArray locations = new JSONArray (locationsData);
					for (int g = 0; g < locations.length (); g++)
					{
						JSONObject location = locations.getJSONObject (g);
						SyncData.LocationRecord locationRecord = new SyncData.LocationRecord ();

						locationRecord.id = parseLongField (location, "Id", "Location");

						locationRecord.name = requireString (location, "Name", "Location");
						locationRecord.address = optString (location, "Address");
						// Longitude, Latitude and Radius are required numbers; only Address is
						// optional.
						locationRecord.longitude = parseFloatField (location, "Longitude");
						locationRecord.latitude = parseFloatField (location, "Latitude");
						locationRecord.radius = parseFloatField (location, "Radius");
						try // Try to read Timezone
						{
							locationRecord.timeZone = parseIntField (location, "TimezoneId", "Location");
						}
						catch (Exception e)
						{
							// Only a timezone failure is absorbed; a failure in any other location
							// field aborts the batch.
							locationRecord.timeZone = -10000; // missing or invalid timezone
						}

						asyncCommand.locations.add (locationRecord);
					}
				}
			}

			// #endregion

			// #region Read Shifts

			if (commandData.has ("Shifts"))
			{
				String shiftsData = normalizeNullString (commandData.getString ("Shifts"));
				if (AppUtils.isBlank (shiftsData) == false)
				{
					// shiftsData should be array of : { id, sapId, shiftName, startDate, endDate, sapShiftId }
					// convert into ShiftRecord
					JSONArray shifts = new JSONArray (shiftsData);
					for (int g = 0; g < shifts.length (); g++)
					{
						JSONObject shift = shifts.getJSONObject (g);
						SyncData.ShiftRecord shiftRecord = new SyncData.ShiftRecord ();

						shiftRecord.id /* long */ = parseLongField (shift, "Id", "Shift");
						// SapId and ShiftName must be non-blank; the dates and SapshiftId may be
						// absent.
						shiftRecord.userId = requireString (shift, "SapId", "Shift");
						shiftRecord.name = requireString (shift, "ShiftName", "Shift");
						String strStartDate = optString (shift, "StartDate");
						String strEndDate = optString (shift, "EndDate");

						// Blank dates are stored as null instead of being passed to parseDate,
						// which would throw on them.
						if (AppUtils.isBlank (strStartDate))
							shiftRecord.startDate = null;

						else
							shiftRecord.startDate = parseDate (strStartDate);

						if (AppUtils.isBlank (strEndDate))
							shiftRecord.endDate = null;

						else
							shiftRecord.endDate = parseDate (strEndDate);

						// Runs only in debug mode with both dates set. If either parsed year
						// differs from 2024, both fields are read and parsed again directly
						// through dateFormat, skipping parseDate's logging.
						if (AppState.debugMode && shiftRecord.startDate != null && shiftRecord.endDate != null) // Ensure correct parsing!
						{
							LocalDateTime ldtStartDate = shiftRecord.startDate.toInstant ().atZone (ZoneId.systemDefault ()).toLocalDateTime ();
							LocalDateTime ldtEndDate = shiftRecord.endDate.toInstant ().atZone (ZoneId.systemDefault ()).toLocalDateTime ();
							if (ldtStartDate.getYear () != 2024 || ldtEndDate.getYear () != 2024)
							{
								strStartDate = optString (shift, "StartDate");
								strEndDate = optString (shift, "EndDate");

								if (AppUtils.isBlank (strStartDate))
									shiftRecord.startDate = null;

								else
									shiftRecord.startDate = dateFormat.parse (prepareDateString (strStartDate));

								if (AppUtils.isBlank (strEndDate))
									shiftRecord.endDate = null;

								else
									shiftRecord.endDate = dateFormat.parse (prepareDateString (strEndDate));
							}
						}

						// The key is spelled "SapshiftId" here, unlike "SapId" above, and JSON key
						// lookups are case-sensitive.
						shiftRecord.sapShiftId = optString (shift, "SapshiftId");

						asyncCommand.shifts.add (shiftRecord);
					}
				}
			}

			// #endregion

			String activeDirectoryPassword = optString (commandData, "Password");
			// A blank or absent Password becomes null and skips decryption.
			if (AppUtils.isBlank (activeDirectoryPassword))
				activeDirectoryPassword = null;

			else
			{
				activeDirectoryPassword = UserPasswords.decrypt (activeDirectoryPassword);

				// Keep only the characters before the first NUL character
				StringBuilder sb = new StringBuilder ();
				char c;
				for (int i2 = 0; i2 < activeDirectoryPassword.length (); i2++)
				{
					c = activeDirectoryPassword.charAt (i2);

					// Stops at the first NUL: decrypted "abc\0\0" yields "abc", and text without a
					// NUL is kept whole.
					if (c == 0)
						break;

					sb.append (c);
				}

				activeDirectoryPassword = sb.toString ();
			}

			asyncCommand.password = activeDirectoryPassword;
			asyncCommand.roles = optString (commandData, "Roles");

			// #endregion

			asyncCommand.sapId = optString (commandData, "SAPId");

			String strPhoto = optString (commandData, "Photo");
			asyncCommand.photo = AppUtils.decodeBase64 (strPhoto);
			try // Check that bytes array contains valid bitmap data
			{
				if (asyncCommand.photo != null)
				{
					Bitmap bitmap = BitmapFactory.decodeByteArray (asyncCommand.photo, 0,
							asyncCommand.photo.length);
					// decodeByteArray returns null for data that is not an image, which drops the
					// photo. If it throws instead, the catch logs the error and the original bytes
					// stay.
					asyncCommand.photo = bitmap == null ? null : asyncCommand.photo;
				}
			}
			catch (Exception ex)
			{
				AppState.logError ("JsonServerResponse.decodeCommand", ex);
			}

			String strFaceTemplate = optString (commandData, "FaceTemplate");
			// The face template is decoded but not checked.
			asyncCommand.faceTemplate = AppUtils.decodeBase64 (strFaceTemplate);

			// Commands are appended in array order.
			asyncCommands.add (asyncCommand);
		}

		return asyncCommands;
	}
	/**
	 * Expects an object with count and users. count only acts as a gate, so the list length
	 * follows the users array, and a count of 0 or below returns an empty list without reading
	 * users.
	 */
	public static ArrayList<Employee> decodeUsers (String response) throws Exception
	{
		ArrayList<Employee> arEmployees = new ArrayList<> ();

		// 1) Convert to JSONObject
		JSONObject responseJson = new JSONObject (response);

		// 2) Read "count"
		long count = parseIntField (responseJson, "count", "ListOfUsers");
		if (count > 0)
		{
			// getString throws if users is absent once count is positive.
			String users = normalizeNullString (responseJson.getString ("users"));

			// 3) Convert "users" to JSONArray
			JSONArray usersJsonArray = new JSONArray (users);
			JSONObject usersJsonObject = new JSONObject ();
			for (int i = 0; i < usersJsonArray.length (); i++)
			{
				usersJsonObject = usersJsonArray.getJSONObject (i);
				Employee employee = new Employee ();
				// Every key below must exist in each entry, because getString throws on a missing
				// key; a "null" text maps to null.
				employee.department /* Department */ = normalizeNullString (
						usersJsonObject.getString ("Department"));
				employee.email /* Email */ = normalizeNullString (usersJsonObject.getString ("Email"));
				employee.extra/* Id */ = normalizeNullString (usersJsonObject.getString ("Id"));
				employee.firstName/* Name */ = normalizeNullString (usersJsonObject.getString ("Name"));
				// Decoded employees are always marked active.
				employee.active = true;
				employee.roles /* Roles */= normalizeNullString (usersJsonObject.getString ("Roles"));
				employee.editDate /* UpdateDate */= normalizeNullString (
						usersJsonObject.getString ("UpdateDate"));
				employee.id /* Sapid */= normalizeNullString (usersJsonObject.getString ("Sapid"));
				employee.groups /* Groups */= normalizeNullString (usersJsonObject.getString ("Groups"));

				arEmployees.add (employee);
			}
		}

		return arEmployees;
	}
	/**
	 * Expects a JSON array of objects with result, code and message, where each message carries
	 * "id::text".
	 */
	public static ArrayList<AttendanceResult> decodeAddAttendanceResults (String response) throws Exception
	{
		JSONArray addAttendanceResults = new JSONArray (response);
		ArrayList<AttendanceResult> asyncResults = new ArrayList<> ();

		for (int i = 0; i < addAttendanceResults.length (); i++) // For Every addAttendanceResult
		{
			JSONObject addAttendanceResult = addAttendanceResults.getJSONObject (i);
			AttendanceResult asyncResult = new AttendanceResult ();

			// #region Read (result, code and message)

			// result (Success)
			String strResult = normalizeNullString (addAttendanceResult.getString ("result"));
			// code (0)
			int nCode = parseIntField (addAttendanceResult, "code", "decodeAddAttendanceResult");
			// message (long index)
			String strMessage = normalizeNullString (addAttendanceResult.getString ("message"));

			// result and message must both be non-blank, while code only has to parse as an int.
			if (AppUtils.isBlank (strResult) || AppUtils.isBlank (strMessage))
				throw new Exception ("AddAttendanceResult list of result should contain (result, code and message)");

			// errorCode is assigned only in this case; other entries keep whatever AttendanceResult
			// starts with.
			if (nCode == 0 /* restClient code */ && strResult.toLowerCase ().equals ("success"))
				asyncResult.errorCode = 0;

			// ******************** Parse message field *************
			// message should be in format (id::message)
			String[] parts = strMessage.split ("::", 2);
			if (parts.length == 0) // message should be in format (id::message)
				throw new Exception (
						"AddAttendanceResult list of result message should be of format (id::message)");
			else
			{
				try
				{
					// The part before the first "::" must be a long. For example,
					// "42::Duplicate::x" gives id 42 and message "Duplicate::x", and "15" alone
					// gives id 15.
					asyncResult.id = Long.parseLong (parts[0]);
				}
				catch (Exception e)
				{
					throw new Exception (
							"AddAttendanceResult list of result message should be of format (id::message), where id is long parameter");
				}
				if (parts.length > 1)
				{
					// Blank text after "::" leaves message as AttendanceResult initialises it.
					if (!AppUtils.isBlank (parts[1]))
						asyncResult.message = parts[1];
				}
			}

			// #endregion

			asyncResults.add (asyncResult);
		}
		// Results keep the order of the array.
		return asyncResults;
	}

	// #endregion
}
