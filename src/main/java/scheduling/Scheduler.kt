package scheduling

typealias Scheduler = kotlinx.coroutines.CoroutineScope
