/*
 * libbrarenia: the native half of com.brarenia.util.NativeUtil, with the one method the app calls.
 * Built by the pom (gcc, JNI headers of the building JDK) into target/native; the tests load it from there.
 */
#include <jni.h>

/*
 * Energy burned over `time` hours at an average heart rate (Keytel et al., 2005: kcal per minute from heart rate,
 * weight in kg and age in years, one formula for men and one for women); never below 0.
 */
JNIEXPORT jfloat JNICALL Java_com_brarenia_util_NativeUtil_getCaloriesByHR(JNIEnv *env, jclass cls, jobject context,
		jboolean isMale, jfloat weight, jint age, jfloat heartRate, jdouble time) {
	double perMinute = isMale
			? (-55.0969 + 0.6309 * heartRate + 0.1988 * weight + 0.2017 * age) / 4.184
			: (-20.4022 + 0.4472 * heartRate - 0.1263 * weight + 0.074 * age) / 4.184;
	double kcal = perMinute * time * 60;
	return (jfloat) (kcal > 0 ? kcal : 0);
}
