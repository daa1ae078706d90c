/*
 * Pages Book records like BookPageView, but as a separate memberless type.
 */
package com.dordario.read.entites.util;

import com.dordario.read.entites.ext.Book;

public class LendHistPageView extends PageView<Book> {
}
