package com.ralrazo.CommData.fate;

/**
 * The declaration order matters wherever ordinals are stored or compared.
 */
public enum SourceType {
	PEPDTF_SERVER, //服务器数据
	PEPDTF_LOCAL, //本地数据
	PEPDTF_TEMP,  //临时数据
	PEPDTF_CONFLICT,  //冲突数据
	PEPDTF_FILE,  //文件数据
	PEPDTF_NULL,
}
