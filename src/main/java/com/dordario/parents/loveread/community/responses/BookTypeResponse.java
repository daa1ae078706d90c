package com.dordario.parents.loveread.community.responses;

import java.util.List;

/**
 * Gson model of book types, where data is a plain list with no paging; each entry also carries a
 * selection flag kept on the client.
 */
public class BookTypeResponse {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String typeId;
        private String typeName;
        /**
         * Set by the type filter on the client; not part of the reply.
         */
        private transient boolean selected;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Gson skips transient fields, so the flag starts false after parsing and only this setter
         * changes it.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
