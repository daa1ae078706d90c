/*
 * Carries a read-only list of Banner entries. getBannerList returns the stored list itself, which
 * is null when nothing filled it.
 */
package com.dordario.read.entites.response;

import com.dordario.read.entites.AbstractResponse;
import com.dordario.read.entites.ext.Banner;

import java.io.Serializable;
import java.util.List;

public class IndexMsgResponse extends AbstractResponse implements Serializable {
    private List<Banner> bannerList;

    public List<Banner> getBannerList() {
        return bannerList;
    }
}
