package app.parcel

/** The region of an installer's availability: the app's name of the kit's Region. */
typealias Region = com.dordatix.base.kit.install.Region
