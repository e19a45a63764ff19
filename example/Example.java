import selsator.SLS;

// A caller of SLS: asks for the licence id given as the first argument.
public class Example
{
	public static void main(String[] args)
	{
		System.out.println("Hardware ID: " + SLS.SLSGetHardwareID());
		long handle = SLS.SLSGetLicense(args[0]);
		if (handle == 0)
		{
			SLS.SLSDumpLogsToHTML("sls-log.html");
			System.out.println("Licence " + args[0] + " refused; the log is in sls-log.html");
		}
		else
		{
			System.out.println(SLS.SLSGetProperty(handle, SLS.SLSPROP_PRODUCTNAME) + ", expires "
					+ SLS.SLSGetProperty(handle, SLS.SLSPROP_EXPIRATIONDATE));
			SLS.SLSRelease(handle);
		}
	}
}
