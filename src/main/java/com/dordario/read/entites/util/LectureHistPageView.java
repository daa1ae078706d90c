/*
 * Fixes PageView's record type to LectureHist, adding nothing else.
 */
package com.dordario.read.entites.util;

import com.dordario.read.entites.ext.LectureHist;

public class LectureHistPageView extends PageView<LectureHist> {
}
