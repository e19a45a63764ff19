/*
 * JNI bindings to a native licensing library. Every native method is resolved from a library
 * loaded by the static initializer, which runs on first use of the class and picks the library by
 * process bitness. Methods taking a long handle work on a native object. The int constants encode
 * a log level in bits 12 to 15, which the three SLSIS helpers test.
 */
package selsator;

public class SLS 
{

	/******************************************************
	 * The interface of SLS
	 ******************************************************/
	public static native String SLSGetHardwareID();
	public static native void SLSRelease(long handle); // Release the License Object of SLS.
	
	public static native long SLSGetPropertySize(long handle, String propname);
	public static native String SLSGetProperty(long handle, String propname);

	public static native long SLSGetLicense(String id);
	public static native long SLSGetLicenseExt(long sls_template, long flags, long generalBufferSize, long generalBuffer);
	public static native long SLSInstall(String fname, String type, boolean copy_to_default_loc);
	public static native long SLSInstallFromString(String plic, String type);
	public static native boolean SLSRevoke(String type);
	public static native void SLSRevokeAll();
	public static native void SLSDumpLogsToHTML(String fileName);
	public static native String SLSDumpIndex();

	/******************************************************
	 * The public constants of SLS
	 ******************************************************/
	// Logging levels
	public static final int SLSLOGLEVEL_INFO 	= 0x0000;
	/**
	 * Levels sit in the top nibble of the low 16 bits, leaving the low 12 bits for the code number
	 * within a level.
	 */
	public static final int SLSLOGLEVEL_WARNING = 0x1000;
	public static final int SLSLOGLEVEL_ERROR 	= 0x2000;

	// Predefined property names to retrieve information from the license.
	public static final String SLSPROP_PRODUCTID = "__ProductID";
	public static final String SLSPROP_PRODUCTNAME = "__ProductName";
	public static final String SLSPROP_DTL = "__DaysToLive";
	public static final String SLSPROP_EXPIRATIONDATE = "__ExpirationDate";
	public static final String SLSPROP_TEMPLATENAME = "__TemplateName";
	public static final String SLSPROP_BEHAVIORPROFILE = "__BehaviorProfile";

	// Error Codes
	public static final int SLSERR_LICENSE_BASE_NOT_WRITABLE 	= 0x2100;
	/**
	 * Its top nibble is 2, so 0x2200 & 0xF000 = 0x2000 and SLSISERROR treats it as an error even
	 * though it is not in the 0x2001 range.
	 */
	public static final int SLSERR_INCONSISTANT_SYSTEM_TIME 	= 0x2200;

	public static final int SLSERR_EXPIRED_LICENSE 				= 0x2001;
	public static final int SLSERR_DTL_EXPIRED 					= 0x2002;
	public static final int SLSERR_INCOMPATIBLE_HID 			= 0x2003;
	public static final int SLSERR_INCOMPATIBLE_PRODUCTID 		= 0x2004;
	public static final int SLSERR_EXPIRED_CONTAINER 			= 0x2005;
	public static final int SLSERR_LICENSE_NOT_AVAILABLE 		= 0x2006;

	public static final int SLSERR_SLS_SIGNATURE 				= 0x2007; 
	public static final int SLSERR_INVALID_PASSWORD 			= 0x2008; 

	// Information Codes
	public static final int SLSINFO_LICENSE_LOADED 				= 0x0001;
	/**
	 * Info codes keep the top nibble at zero, so SLSISINFO accepts them.
	 */
	public static final int SLSINFO_LICENSE_INSTALLED 			= 0x0002;
	public static final int SLSINFO_LICENSE_RETRIEVED 			= 0x0003;
	public static final int SLSINFO_LICENSE_RETRIEVED_FROM_DONGLE = 0x0004;
	public static final int SLSINFO_LICENSE_UPDATED 			= 0x0005;

	// Warning Codes
	public static final int SLSWARNING_CANNOT_LOAD_INDEX 		= 0x1001;
	/**
	 * Example: 0x1002 & 0xF000 = 0x1000, which is SLSLOGLEVEL_WARNING.
	 */
	public static final int SLSWARNING_DEBUGGER_ATTACHED		= 0x1002;
	public static final int SLSWARNING_CALLINGAPP_NOT_SIGNED	= 0x1003;
	public static final int SLSWARNING_CALLINGAPP_NOT_VERIFIED = 0x1004;
	public static final int SLSWARNING_CALLINGAPP_DIGEST_ERROR = 0x1005;
	public static final int SLSWARNING_LICENSE_ALREADY_INSTALLED = 0x1006;

	static
	{
		// Load the 64 bit native library in a 64 bit process.
		if (Is64BitProcess())
		{
			// The name is mapped to the platform file name and searched on java.library.path. If
			// it is not found, an UnsatisfiedLinkError aborts class initialization, so no member
			// of SLS can be used.
			System.loadLibrary("SLSJNI64");
		}
		else
			System.loadLibrary("SLSJNI");
	}

	// Macros
	public static boolean SLSISERROR(int val)
	{
		// Masking keeps only the level nibble. For example, 0x2003 gives 0x2000 (true), and 0x1006
		// gives 0x1000 (false).
		return (val & 0xF000) == SLSLOGLEVEL_ERROR;
	}

	public static boolean SLSISWARNING(int val)
	{
		return (val & 0xF000) == SLSLOGLEVEL_WARNING;
	}

	public static boolean SLSISINFO(int val)
	{
		// Any value below 0x1000, including 0, counts as info.
		return (val & 0xF000) == SLSLOGLEVEL_INFO;
	}

	public static boolean Is64BitProcess()
	{
		// os.arch describes the running JVM, for example "amd64" (true) or "x86" (false).
		return System.getProperty("os.arch").contains("64");
	}
}
