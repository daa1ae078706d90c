/*
 * Fixes PageView's record type to News, adding no members.
 */
package com.dordario.read.entites.util;

import com.dordario.read.entites.ext.News;

public class TNewPageView extends PageView<News> {
}
