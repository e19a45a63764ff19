/*
 * Tests for SLS: the level predicates on sample codes, Is64BitProcess reading the os.arch
 * property, and native calls returning refusals, a stable non-empty hardware id and a log that
 * names the requested licence.
 */
package selsator;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class SLSTest
{
	/**
	 * All three predicates are checked together, so a code that also reports a second level fails.
	 */
	private static void assertLevel(int code, boolean error, boolean warning, boolean info)
	{
		assertEquals(error, SLS.SLSISERROR(code));
		assertEquals(warning, SLS.SLSISWARNING(code));
		assertEquals(info, SLS.SLSISINFO(code));
	}

	@Test
	public void levelMacrosTellTheLevelOfACode()
	{
		assertLevel(SLS.SLSERR_DTL_EXPIRED, true, false, false);
		assertLevel(SLS.SLSERR_LICENSE_BASE_NOT_WRITABLE, true, false, false);
		assertLevel(SLS.SLSERR_INCONSISTANT_SYSTEM_TIME, true, false, false);
		assertLevel(SLS.SLSWARNING_DEBUGGER_ATTACHED, false, true, false);
		assertLevel(SLS.SLSINFO_LICENSE_RETRIEVED, false, false, true);
	}

	@Test
	public void is64BitProcessFollowsOsArch()
	{
		String arch = System.getProperty("os.arch");
		// Assumes the tests run on a 64-bit JVM.
		assertTrue(SLS.Is64BitProcess());
		try
		{
			System.setProperty("os.arch", "x86");
			assertFalse(SLS.Is64BitProcess());
		}
		finally
		{
			// Restored in finally so a failed assertion leaves os.arch unchanged for later tests.
			System.setProperty("os.arch", arch);
		}
	}

	@Test
	public void nativeCallsAreJoinedAndRefuse() throws Exception
	{
		assertEquals(0, SLS.SLSGetLicense("PROD-1"));
		assertTrue(SLS.SLSISERROR((int) SLS.SLSInstall("prod.lic", "PROD", false)));
		String id = SLS.SLSGetHardwareID();
		assertFalse(id.isEmpty());
		assertEquals(id, SLS.SLSGetHardwareID());
		Path log = Files.createTempFile("sls", ".html");
		SLS.SLSDumpLogsToHTML(log.toString());
		// Relies on the SLSGetLicense call above running first, since the log must name that
		// refused id.
		assertTrue(Files.readString(log).contains("PROD-1"));
	}
}
