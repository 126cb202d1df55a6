package org.nc.web.element.data;

/**
 * Common contract for data sources exposing a record count.
 */
public interface IDataset {
    /**
     * size of the records
     * 
     * @return int size
     */
    public int getSize();
}
