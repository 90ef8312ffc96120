/*
 * Stand-in for the xUtils library's request parameters: text and file fields of a POST body,
 * written as multipart/form-data.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
	private final Map<String, Object> bodyParams = new LinkedHashMap<String, Object>();

	public void addBodyParameter(String name, String value) {
		bodyParams.put(name, value == null ? "" : value);
	}

	public void addBodyParameter(String name, File file) {
		bodyParams.put(name, file);
	}

	/**
	 * This stub writes every body as multipart/form-data, while xUtils sends a URL-encoded form
	 * when no file field was added.
	 */
	public void writeMultipart(OutputStream out, String boundary) throws IOException {
		for (Map.Entry<String, Object> entry : bodyParams.entrySet()) {
			StringBuilder head = new StringBuilder("--").append(boundary)
					.append("\r\nContent-Disposition: form-data; name=\"").append(entry.getKey()).append('"');
			if (entry.getValue() instanceof File) {
				File file = (File) entry.getValue();
				head.append("; filename=\"").append(file.getName())
						.append("\"\r\nContent-Type: application/octet-stream");
				out.write(head.append("\r\n\r\n").toString().getBytes(StandardCharsets.UTF_8));
				out.write(Files.readAllBytes(file.toPath()));
			} else {
				out.write(head.append("\r\n\r\n").append(entry.getValue()).toString().getBytes(StandardCharsets.UTF_8));
			}
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
	}
}
