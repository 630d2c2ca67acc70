/*
 * Base for parsed response models, carrying the request key and raw JSON they came from, plus a
 * combined string that ModelGetter can split back apart.
 */
package com.tx.uiwulala.base.center;

public class Model {

    private String modelJsonString="";
    private String actionParamString="";
    private String saveInstaceString="";


    public String getClassString(){
        return this.getClass().toString();
    }

    public String getSaveInstaceString() {
        return saveInstaceString;
    }

    /**
     * Must be called again after either setter, because the combined value is not kept in sync;
     * for example, key "/u?id=3" with JSON "{}" gives "/u?id=3@{}".
     */
    public void setSaveInstaceString() {
        this.saveInstaceString = actionParamString+"@"+modelJsonString;
    }

    public String getActionParamString() {
        return actionParamString;
    }

    public void setActionParamString(String actionParamString) {
        this.actionParamString = actionParamString;
    }

    public String getModelJsonString() {
        return modelJsonString;
    }

    public void setModelJsonString(String modelJsonString) {
        this.modelJsonString = modelJsonString;
    }

}
