/*
 * Holds one News, a TNewPageView page of News items, a TnewsFile list, and the strings
 * parentCount, schoolConut and wd. The counts arrive as text. Every field is read-only except
 * tNewPageViews, which also has a setter, so a page can be swapped in after the object is filled.
 * The accessor names keep the field's lower-case t.
 */
package com.dordario.read.entites.response;

import com.dordario.read.entites.AbstractResponse;
import com.dordario.read.entites.ext.News;
import com.dordario.read.entites.ext.TnewsFile;
import com.dordario.read.entites.util.TNewPageView;

import java.io.Serializable;
import java.util.List;

public class NewsResponse extends AbstractResponse implements Serializable {
    private News news;
    private String parentCount;
    private String schoolConut;
    private TNewPageView tNewPageViews;
    private List<TnewsFile> tnewsFileList;
    private String wd;

    public News getNews() {
        return news;
    }

    public String getParentCount() {
        return parentCount;
    }

    public String getSchoolConut() {
        return schoolConut;
    }

    public TNewPageView gettNewPageViews() {
        return tNewPageViews;
    }

    public List<TnewsFile> getTnewsFileList() {
        return tnewsFileList;
    }

    public String getWd() {
        return wd;
    }

    public void settNewPageViews(TNewPageView tNewPageViews) {
        this.tNewPageViews = tNewPageViews;
    }
}
