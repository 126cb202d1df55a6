/*
 * Base for datasets: splits dotted paths into tokens and logs exceptions to the root logger, with
 * the full stack trace when debug is enabled and only the message otherwise.
 */
package org.nc.web.element.data;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public abstract class AbstractDataset implements IDataset {
    protected final static String DELIMETER_NODE = ".";

    protected StringTokenizer toActualPath(String path) {
	return new StringTokenizer(path, DELIMETER_NODE);
    }

    protected void log(String header, Exception e) {
	if (Logger.getRootLogger().isDebugEnabled()) {
	    StringWriter sw = new StringWriter();
	    e.printStackTrace(new PrintWriter(sw));
	    Logger.getRootLogger().debug(header + " - " + sw.toString());
	} else {
	    Logger.getRootLogger().info(header + " - " + e.getMessage());
	}
    }
}
