/*
 * A PageView whose records are LectureInfoFile items, with nothing added.
 */
package com.dordario.read.entites.util;

import com.dordario.read.entites.ext.LectureInfoFile;

public class LectureInfoPageView extends PageView<LectureInfoFile> {
}
