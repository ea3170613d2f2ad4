package com.valtavik.client.model

//web 端访问的服务数据
class WebDoctorModule(
    var id: Int = -1,
    var nikename: String = "",
    var name: String = "",
    var cliniclid: Int = -1,
    var isBeiZhiDoctor: Int = -1
    )
