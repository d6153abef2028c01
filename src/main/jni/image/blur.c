/*
 * The image library behind com.ralrazo.jni.GaussianBlur: a Gaussian blur of a Bitmap, in place.
 * The pixels are read and written through Bitmap.getPixels and setPixels, so any mutable
 * Bitmap works without the platform's bitmap library.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

/* Blurs one line of n pixels, step apart in src, into dst (one after another) with the kernel of
 * half-width r. */
static void blur_line(const jint *src, jint *dst, int n, int step, const float *kernel, int r)
{
	int i, k;
	for (i = 0; i < n; i++) {
		float a = 0, red = 0, g = 0, b = 0;
		for (k = -r; k <= r; k++) {
			int j = i + k;
			unsigned int p;
			float w = kernel[k + r];
			if (j < 0)
				j = 0;
			else if (j >= n)
				j = n - 1;
			p = (unsigned int) src[j * step];
			a += w * ((p >> 24) & 0xff);
			red += w * ((p >> 16) & 0xff);
			g += w * ((p >> 8) & 0xff);
			b += w * (p & 0xff);
		}
		dst[i] = (jint) (((unsigned int) (a + 0.5f) << 24) | ((unsigned int) (red + 0.5f) << 16)
				| ((unsigned int) (g + 0.5f) << 8) | (unsigned int) (b + 0.5f));
	}
}

/*
 * radius: the kernel's half-width in pixels. The image is cut into threadCount slices; threadIndex
 * picks the slice to do (a negative index does them all). round 1 blurs the rows of the slice,
 * round 2 its columns, any other value both, rows first.
 */
JNIEXPORT void JNICALL Java_com_ralrazo_jni_GaussianBlur_native_1blur(JNIEnv *env, jclass cls,
		jobject bitmap, jint radius, jint threadCount, jint threadIndex, jint round)
{
	jclass bcls;
	jmethodID getWidth, getHeight, getPixels, setPixels;
	jint w, h, from, to, i;
	jintArray array;
	jint *pixels, *line;
	float *kernel, sigma, sum = 0;
	int r = radius < 1 ? 1 : radius;

	if (bitmap == NULL)
		return;
	bcls = (*env)->GetObjectClass(env, bitmap);
	getWidth = (*env)->GetMethodID(env, bcls, "getWidth", "()I");
	getHeight = (*env)->GetMethodID(env, bcls, "getHeight", "()I");
	getPixels = (*env)->GetMethodID(env, bcls, "getPixels", "([IIIIIII)V");
	setPixels = (*env)->GetMethodID(env, bcls, "setPixels", "([IIIIIII)V");
	if (!getWidth || !getHeight || !getPixels || !setPixels)
		return;
	w = (*env)->CallIntMethod(env, bitmap, getWidth);
	h = (*env)->CallIntMethod(env, bitmap, getHeight);
	if (w <= 0 || h <= 0)
		return;
	array = (*env)->NewIntArray(env, w * h);
	if (array == NULL)
		return;
	(*env)->CallVoidMethod(env, bitmap, getPixels, array, 0, w, 0, 0, w, h);
	if ((*env)->ExceptionCheck(env))
		return;

	kernel = malloc(sizeof(float) * (2 * r + 1));
	line = malloc(sizeof(jint) * (w > h ? w : h));
	pixels = (*env)->GetIntArrayElements(env, array, NULL);
	if (!kernel || !line || !pixels) {
		free(kernel);
		free(line);
		if (pixels)
			(*env)->ReleaseIntArrayElements(env, array, pixels, JNI_ABORT);
		return;
	}
	sigma = r / 2.0f;
	for (i = -r; i <= r; i++) {
		kernel[i + r] = expf(-(i * i) / (2 * sigma * sigma));
		sum += kernel[i + r];
	}
	for (i = 0; i <= 2 * r; i++)
		kernel[i] /= sum;

	if (threadCount < 1)
		threadCount = 1;
	if (round != 2) {
		from = threadIndex < 0 ? 0 : h * threadIndex / threadCount;
		to = threadIndex < 0 ? h : h * (threadIndex + 1) / threadCount;
		for (i = from; i < to && i < h; i++) {
			int x;
			blur_line(pixels + i * w, line, w, 1, kernel, r);
			for (x = 0; x < w; x++)
				pixels[i * w + x] = line[x];
		}
	}
	if (round != 1) {
		from = threadIndex < 0 ? 0 : w * threadIndex / threadCount;
		to = threadIndex < 0 ? w : w * (threadIndex + 1) / threadCount;
		for (i = from; i < to && i < w; i++) {
			int y;
			blur_line(pixels + i, line, h, w, kernel, r);
			for (y = 0; y < h; y++)
				pixels[y * w + i] = line[y];
		}
	}
	free(kernel);
	free(line);
	(*env)->ReleaseIntArrayElements(env, array, pixels, 0);
	(*env)->CallVoidMethod(env, bitmap, setPixels, array, 0, w, 0, 0, w, h);
}
