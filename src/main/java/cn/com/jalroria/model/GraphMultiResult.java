package cn.com.jalroria.model;

/**
 * Represents an object in the Facebook graph that returns multiple
 * GraphObjects as its result.
 */
public interface GraphMultiResult extends GraphObject {

    /**
     * Returns the data items of the result.
     *
     * @return list of returned data items
     */
    GraphObjectList<GraphObject> getData();
}
