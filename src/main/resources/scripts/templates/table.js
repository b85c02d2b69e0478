<script type="text/javascript">
NET.SOURCEFORGE.QUAVETRA.Content.requestTable(%PARAMETERS%, function (reply, options) {
    %SUCCESS_FUNCTION_NAME%(reply, options);
});
</script>
