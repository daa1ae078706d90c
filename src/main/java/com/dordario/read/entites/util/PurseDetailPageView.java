/*
 * Fixes PageView's record type to PurseDetailed and adds nothing.
 */
package com.dordario.read.entites.util;

import com.dordario.read.entites.ext.PurseDetailed;

public class PurseDetailPageView extends PageView<PurseDetailed> {
}
