/*
 * Creates a chain of document library folders from a slash-separated path and returns the id of
 * the last folder created.
 */
package org.nc.liferay;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portlet.documentlibrary.model.DLFolder;
import com.liferay.portlet.documentlibrary.service.DLFolderLocalServiceUtil;

import java.util.StringTokenizer;

public class FileUploadServiceAdapter {

	public static long createFolder(String path, String description) throws PortalException, SystemException {

		// Slashes act only as separators, so empty segments are skipped: "/a//b/" yields just "a"
		// and "b".
		StringTokenizer tokenizer = new StringTokenizer(path, "/");
		
		// The first segment is added under parent id 0; a path with no segments skips the loop and
		// returns 0.
		long parentFolderId = 0;
		long groupId = 0;

		// each path segment becomes a folder nested in the previous one
		while (tokenizer.hasMoreTokens()) {
			
			String folderName = tokenizer.nextToken();

			DLFolder dlFolder = DLFolderLocalServiceUtil.addFolder(
					10354,
					groupId,
					parentFolderId,
					folderName,
					description,
					null);
		
			parentFolderId = dlFolder.getFolderId();
			
			System.out.println("Folder id: " + parentFolderId);
			
		}

		return parentFolderId;
	}

}
