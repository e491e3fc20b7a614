/*
 * Models a shipment-tracking reply in three nested levels. The outer bean holds a message, status
 * and shipping name plus a ResultBean. The ResultBean holds identifiers, a state string, a success
 * flag and a list of TracesBean entries, each pairing a station text with a time text. Values are
 * stored and returned as given; nothing is parsed, sorted or checked.
 */
package com.dalvidor.lionshield.mvp.model;

import java.util.List;

public class LogisticsBean {

    private String message;
    private ResultBean result;
    private String shippingName;
    private String status;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getShippingName() {
        return shippingName;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class ResultBean {

        /**
         * These field names start with a capital letter, while the accessors use the usual get,
         * set and is prefixes, so each field name and its property name differ only in the case of
         * the first letter.
         */
        private String EBusinessID;
        private String LogisticCode;
        private String ShipperCode;
        private String State;
        /**
         * A primitive boolean, so it reads false until set; isSuccess cannot tell a missing value
         * from an explicit false.
         */
        private boolean Success;
        private List<TracesBean> Traces;

        public String getLogisticCode() {
            return LogisticCode;
        }

        public void setLogisticCode(String logisticCode) {
            LogisticCode = logisticCode;
        }

        public String getShipperCode() {
            return ShipperCode;
        }

        public void setShipperCode(String shipperCode) {
            ShipperCode = shipperCode;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getEBusinessID() {
            return EBusinessID;
        }

        public void setEBusinessID(String EBusinessID) {
            this.EBusinessID = EBusinessID;
        }

        public boolean isSuccess() {
            return Success;
        }

        public void setSuccess(boolean success) {
            Success = success;
        }

        /**
         * Returns the stored list reference, which stays null until setTraces is called, so
         * callers must check for null before iterating.
         */
        public List<TracesBean> getTraces() {
            return Traces;
        }

        public void setTraces(List<TracesBean> traces) {
            Traces = traces;
        }

        public static class TracesBean {

            private String AcceptStation;
            private String AcceptTime;

            public String getAcceptStation() {
                return AcceptStation;
            }

            public void setAcceptStation(String acceptStation) {
                AcceptStation = acceptStation;
            }

            public String getAcceptTime() {
                return AcceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                AcceptTime = acceptTime;
            }
        }
    }
}
