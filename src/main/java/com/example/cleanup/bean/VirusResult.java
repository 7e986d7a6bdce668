/*
 * Response model for a check of one or more resources. It holds a status flag, a message and a
 * list of per-resource results, each saying whether that resource was judged malicious plus a
 * result text. Field names match their JSON keys, except for the list.
 */
package com.example.cleanup.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VirusResult {

    /**
     * status : true
     * msg : OK
     * data : [{"resource":"com.egov.anhuimeetingroom","malicious":false,"result":""}]
     */

    private boolean status;
    private String msg;
    /**
     * Gson maps the JSON key data onto results, so renaming the field keeps parsing working, but
     * changing the annotation value does not.
     */
    @SerializedName("data")
    private List<CheckResult> results;

    @Override
    public String toString() {
        return "VirusResult{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", results=" + results +
                '}';
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<CheckResult> getResults() {
        return results;
    }

    public void setResults(List<CheckResult> results) {
        this.results = results;
    }

    /**
     * Static, so an instance can be built without an enclosing VirusResult; an absent malicious
     * key leaves the Java default of false.
     */
    public static class CheckResult {
        /**
         * resource : com.egov.anhuimeetingroom
         * malicious : false
         * result :
         */

        private String resource;
        private boolean malicious;
        private String result;

        @Override
        public String toString() {
            return "CheckResult{" +
                    "resource='" + resource + '\'' +
                    ", malicious=" + malicious +
                    ", result=" + result +
                    '}';
        }

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public boolean isMalicious() {
            return malicious;
        }

        public void setMalicious(boolean malicious) {
            this.malicious = malicious;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
