/* Stand-in for the maker's native SLS library, which cannot be had here. It holds no keys:
 * it grants no licence and accepts no install, ever. It only logs what it refused. */
#include <stdio.h>
#include <unistd.h>
#include "selsator_SLS.h"

static char logs[65536];
static size_t used;

static void logText(int code, const char *text)
{
	int n = snprintf(logs + used, sizeof logs - used, "<tr><td>0x%04X</td><td>%s</td></tr>\n", code, text);
	if (n > 0 && used + n < sizeof logs)
		used += n;
	else
		logs[used] = 0;
}

static void logString(JNIEnv *env, int code, jstring s)
{
	const char *text = (*env)->GetStringUTFChars(env, s, NULL);
	logText(code, text);
	(*env)->ReleaseStringUTFChars(env, s, text);
}

JNIEXPORT jstring JNICALL Java_selsator_SLS_SLSGetHardwareID(JNIEnv *env, jclass c)
{
	char id[9];
	snprintf(id, sizeof id, "%08lx", gethostid() & 0xffffffffL);
	return (*env)->NewStringUTF(env, id);
}

JNIEXPORT void JNICALL Java_selsator_SLS_SLSRelease(JNIEnv *env, jclass c, jlong handle)
{
}

JNIEXPORT jlong JNICALL Java_selsator_SLS_SLSGetPropertySize(JNIEnv *env, jclass c, jlong handle, jstring name)
{
	return 0;
}

JNIEXPORT jstring JNICALL Java_selsator_SLS_SLSGetProperty(JNIEnv *env, jclass c, jlong handle, jstring name)
{
	return NULL;
}

JNIEXPORT jlong JNICALL Java_selsator_SLS_SLSGetLicense(JNIEnv *env, jclass c, jstring id)
{
	logString(env, selsator_SLS_SLSERR_LICENSE_NOT_AVAILABLE, id);
	return 0;
}

JNIEXPORT jlong JNICALL Java_selsator_SLS_SLSGetLicenseExt(JNIEnv *env, jclass c, jlong tmpl, jlong flags, jlong size, jlong buffer)
{
	char id[24];
	snprintf(id, sizeof id, "template %lld", (long long) tmpl);
	logText(selsator_SLS_SLSERR_LICENSE_NOT_AVAILABLE, id);
	return 0;
}

JNIEXPORT jlong JNICALL Java_selsator_SLS_SLSInstall(JNIEnv *env, jclass c, jstring file, jstring type, jboolean copy)
{
	logString(env, selsator_SLS_SLSERR_SLS_SIGNATURE, file);
	return selsator_SLS_SLSERR_SLS_SIGNATURE;
}

JNIEXPORT jlong JNICALL Java_selsator_SLS_SLSInstallFromString(JNIEnv *env, jclass c, jstring lic, jstring type)
{
	logString(env, selsator_SLS_SLSERR_SLS_SIGNATURE, type);
	return selsator_SLS_SLSERR_SLS_SIGNATURE;
}

JNIEXPORT jboolean JNICALL Java_selsator_SLS_SLSRevoke(JNIEnv *env, jclass c, jstring type)
{
	return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_selsator_SLS_SLSRevokeAll(JNIEnv *env, jclass c)
{
}

JNIEXPORT void JNICALL Java_selsator_SLS_SLSDumpLogsToHTML(JNIEnv *env, jclass c, jstring name)
{
	const char *path = (*env)->GetStringUTFChars(env, name, NULL);
	FILE *f = fopen(path, "w");
	(*env)->ReleaseStringUTFChars(env, name, path);
	if (f)
	{
		fprintf(f, "<html><body><table>\n%s</table></body></html>\n", logs);
		fclose(f);
	}
}

JNIEXPORT jstring JNICALL Java_selsator_SLS_SLSDumpIndex(JNIEnv *env, jclass c)
{
	return (*env)->NewStringUTF(env, "");
}
